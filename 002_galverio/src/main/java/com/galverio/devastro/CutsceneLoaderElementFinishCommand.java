/*
 * Builds one finish command from an XML element. The tag name picks the command type, remove or
 * move, and the actorId, x and y attributes are parsed as integers; any other attribute raises
 * IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

import org.apache.log4j.Logger;

public class CutsceneLoaderElementFinishCommand extends ElementAdapter {
	public CutsceneItemFinishCommand command = new CutsceneItemFinishCommand();
	
	public CutsceneLoaderElementFinishCommand(String elemName) {
		super(elemName);
		if (elemName.equals("remove")) {
			command.commandType = CutsceneItemFinishCommandType.REMOVE;
		} else if (elemName.equals("move")) {
			command.commandType = CutsceneItemFinishCommandType.MOVE;
		} else {
			// An unknown tag is only logged: the element is still accepted, and this constructor
			// never sets commandType.
			Logger.getRootLogger().debug("Unknown cutscene finish command: " + elemName);
		}
	}
    
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("actorId")) {
            command.actorId = Integer.valueOf(value);
        } else if (attrib.equals("x")) {
            command.x = Integer.valueOf(value);
        } else if (attrib.equals("y")) {
            command.y = Integer.valueOf(value);
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
}
