package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

/**
 * A single saved game in the save file.
 * It holds the game's campaigns ({@link SaveGameStorageElementCampaign}),
 * recruits ({@link SaveGameStorageElementRecruit}) and play statistics ({@link SaveGameStorageElementStatistics}).
 *
 */
public class SaveGameStorageElementGame extends ElementAdapter {

	/**
	 * Filled in document order as the parser hands over child elements; no de-duplication is done.
	 */
	public ArrayList<SaveGameStorageElementCampaign> campaigns = new ArrayList<SaveGameStorageElementCampaign>();
	public ArrayList<SaveGameStorageElementRecruit> recruits = new ArrayList<SaveGameStorageElementRecruit>();

	public String name;
	public long timestamp;
	/**
	 * Stays null unless a statistics child element is read; a second such child replaces the
	 * first.
	 */
	public PlayStatistics statistics;
	public String lastFinishedLevel;

	public SaveGameStorageElementGame(String elemName) {
		super(elemName);
	}

	/**
	 * This element can contain statistics, campaigns and recruits.
	 */
	@Override
	public void addChild(Element child) throws IllegalChild {
		// Any other child element type aborts parsing with IllegalChild rather than being ignored.
		if(child instanceof SaveGameStorageElementCampaign)
			campaigns.add((SaveGameStorageElementCampaign) child);
		else if(child instanceof SaveGameStorageElementRecruit)
			recruits.add((SaveGameStorageElementRecruit) child);
		else if(child instanceof SaveGameStorageElementStatistics)
			statistics = ((SaveGameStorageElementStatistics) child).statistics;
		else
			throw new IllegalChild(child);
	}

	/**
	 * This element can contain these attributes:
	 * <ul>
	 * <li> name              : name of the save game
	 * <li> timestamp         : save game time
	 * <li> lastFinishedLevel : name of the last finished level
	 * </ul>
	 */
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		// Unknown attributes throw; a non-numeric timestamp throws NumberFormatException from
		// Long.valueOf.
		if(attrib.equals("name"))
			name = value;
		else if(attrib.equals("timestamp"))
			timestamp = Long.valueOf(value);
		else if(attrib.equals("lastFinishedLevel"))
			lastFinishedLevel = value;
		else
			throw new IllegalAttrib(attrib, value);
	}
}
