/*
 * Parser element for one command: the element name selects the command type through valueOf, and
 * the timestamp, x and y attributes fill the command as floats.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class ControllerReplayLoaderElementCommand extends ElementAdapter
{
    public ControllerReplayCommand command = new ControllerReplayCommand();


    public ControllerReplayLoaderElementCommand(String elemName)
    {
        super(elemName);

        command.type = ControllerReplayCommandType.valueOf(elemName);
    }


    /**
     * Attributes missing from the element leave their field at 0; any other attribute name is
     * rejected with IllegalAttrib.
     */
    public void addAttrib(String attrib, String value) throws IllegalAttrib
    {
        if (attrib.equals("timestamp"))
            command.timestamp = Float.valueOf(value);
        else
            if (attrib.equals("x"))
                command.x = Float.valueOf(value);
            else
                if (attrib.equals("y"))
                    command.y = Float.valueOf(value);
                else
                    throw new IllegalAttrib(attrib, value);
    }
}
