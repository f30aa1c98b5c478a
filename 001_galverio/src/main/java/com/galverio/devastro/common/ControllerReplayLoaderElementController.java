/*
 * Root 'controller' element for the replay parser: collects command children in the order the
 * parser adds them and rejects any other child with IllegalChild.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class ControllerReplayLoaderElementController extends ElementAdapter
{
    public ArrayList<ControllerReplayLoaderElementCommand> commands = new ArrayList<ControllerReplayLoaderElementCommand>();


    public ControllerReplayLoaderElementController(String elemName)
    {
        super(elemName);
    }


    public void addChild(Element child) throws IllegalChild
    {
        if (child instanceof ControllerReplayLoaderElementCommand)
            commands.add((ControllerReplayLoaderElementCommand) child);
        else
            throw new IllegalChild(child);
    }
}
