/*
 * Reads a replay file under res/replay/ into a command list in file order, and returns null after
 * logging on read, parse or setup errors. It registers a root 'controller' element class with the
 * XMLtp_2 parser, plus one command element class for each command type name, so every type's
 * element is accepted.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ControllerReplayLoader
{

    public static ArrayList<ControllerReplayCommand> loadReplay(String filename)
    {
        final String path = "res/replay/" + filename;

        try
        {
            XMLtp_2 parser = new XMLtp_2();

            parser.addElement("controller", ControllerReplayLoaderElementController.class);

            for (ControllerReplayCommandType commandType : ControllerReplayCommandType.values())
            {
                parser.addElement(commandType.toString(), ControllerReplayLoaderElementCommand.class);
            }

            InputStreamReader reader = new InputStreamReader(Resources.instance.open(path));
            Element rootNode = parser.process(reader);

            // The assert only runs with assertions enabled; otherwise a different root fails at
            // the cast with a ClassCastException, which is not caught here.
            assert (rootNode instanceof ControllerReplayLoaderElementController);

            ControllerReplayLoaderElementController root = (ControllerReplayLoaderElementController) rootNode;

            ArrayList<ControllerReplayCommand> destionation = new ArrayList<ControllerReplayCommand>();

            // Commands keep document order, which ControllerReplay depends on because it plays
            // them in sequence.
            for (ControllerReplayLoaderElementCommand command : root.commands)
                destionation.add(command.command);

            return destionation;
        }
        catch (IOException e)
        {
            Log.error("Cannot load controller replay from " + path);
            return null;
        }
        catch (XMLException e)
        {
            Log.error("Cannot parse controller replay in " + path, e);
            return null;
        }
        catch (IllegalArgumentException e)
        {
            Log.error("Error initializing controller replay parser.", e);
            return null;
        }

    }

}
