package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implement a generic selector for selecting a frame sequence from the list of loaded frame sequences.
 */
public class SpriteEditorFrameSequenceSelector
{
	/**
	 * Static, so the list position and names persist between editor visits.
	 */
	private static ListPosition listPosition = new ListPosition();
	private static String[] frameSequenceList;

	public static String selectedFrameSequenceName;

	/**
	 * Reload sequences.
	 */
	public static void reloadList()
	{
		ArrayList<String> sequences = new ArrayList<String>();
		// Names are sorted so the list order is stable.
		sequences.addAll(FrameSequenceLoader.getInstance().getSequences().keySet());
		Collections.sort(sequences);

		frameSequenceList = new String[sequences.size()];
		int i = 0;
		for (String sequenceName : sequences)
		{
			frameSequenceList[i++] = sequenceName;
		}
	}

	/**
	 * Main select frame sequence process.
	 *
	 * @return The list result; ListResult.SELECT if an item is selected.
	 */
	public static ListResult process()
	{
		// The list is built lazily on first use; call reloadList() after sequences change.
		if (frameSequenceList == null)
		{
			reloadList();
		}

		ListResult listResult = List.process(
				new GuiId(frameSequenceList, 0),
				new Point(0, 40), 800, 560,
				listPosition,
				frameSequenceList);

		if (listResult.equals(ListResult.SELECT))
		{
			// listPosition.selected indexes the same array that was passed to List.process.
			selectedFrameSequenceName = frameSequenceList[listPosition.selected];
		}

		return listResult;
	}
}
