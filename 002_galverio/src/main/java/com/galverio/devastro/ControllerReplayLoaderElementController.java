/*
 * Root replay element that gathers its command child elements in document order.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class ControllerReplayLoaderElementController extends ElementAdapter {

	public ArrayList<ControllerReplayLoaderElementCommand> commands;
	
	public ControllerReplayLoaderElementController(String elemName) {
		super(elemName);
		commands = new ArrayList<ControllerReplayLoaderElementCommand>();
	}

	/**
	 * Only command elements are accepted as children; any other child raises IllegalChild, so a
	 * replay file holds nothing but commands.
	 */
	@Override
	public void addChild(Element child) throws IllegalChild {
		if (child instanceof ControllerReplayLoaderElementCommand) {
			commands.add((ControllerReplayLoaderElementCommand)child);
		} else {
			throw new IllegalChild(child);
		}

	}

}
