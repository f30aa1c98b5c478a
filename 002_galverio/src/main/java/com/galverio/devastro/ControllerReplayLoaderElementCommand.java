/*
 * Builds one ControllerReplayCommand from an XML element whose name gives the command type and
 * whose attributes give the timestamp, x and y.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class ControllerReplayLoaderElementCommand extends ElementAdapter {

	public ControllerReplayCommand command;

	public ControllerReplayLoaderElementCommand(String elemName) {
		super(elemName);
		command = new ControllerReplayCommand();
		command.type = ControllerReplayCommandType.valueOf(elemName);
	}

	/**
	 * Attributes that are left out stay 0, and any other attribute name throws IllegalAttrib.
	 */
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("timestamp")) {
			command.timestamp = Float.valueOf(value);
		} else if(attrib.equals("x")) {
			command.x = Float.valueOf(value);
		} else if(attrib.equals("y")) {
			command.y = Float.valueOf(value);
		} else {
			throw new IllegalAttrib(attrib, value);
		}
	}

}
