/*
 * Reads a replay file under res/replay/ into a list of commands in file order. The parser maps the
 * root element "controller", and one element per command type name, onto element classes that
 * build the commands. Any read, parse or setup failure is logged and yields null instead of a
 * list.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ControllerReplayLoader {
	public static ArrayList<ControllerReplayCommand> loadReplay(String filename) {
		final String path = "res/replay/" + filename;
		
		try {
			XMLtp_2 parser = new XMLtp_2();

			parser.addElement("controller", ControllerReplayLoaderElementController.class);
			// Element names must match the enum constant names exactly, since each is registered
			// from toString().
			for (ControllerReplayCommandType commandType : ControllerReplayCommandType.values()) {
				parser.addElement(commandType.toString(), ControllerReplayLoaderElementCommand.class);
			}
			
			Element e = parser.process(new InputStreamReader(Resources.open(path)));
			// The cast relies on the root being a controller element; the assert only checks this
			// when assertions are enabled.
			assert e instanceof ControllerReplayLoaderElementController;
			ControllerReplayLoaderElementController inputControllerReplay = (ControllerReplayLoaderElementController)e;

			ArrayList<ControllerReplayCommand> out = new ArrayList<ControllerReplayCommand>();

			for (ControllerReplayLoaderElementCommand cmd : inputControllerReplay.commands) {
				out.add(cmd.command);
			}
			return out;
			
		} catch (IOException ex) {
			Logger.getRootLogger().error("Cannot load controller replay from " + path);
		} catch (XMLException ex) {
			Logger.getRootLogger().error("Cannot parse controller replay in " + path, ex);
		} catch (IllegalArgumentException ex) {
			Logger.getRootLogger().error("Error initializing controller replay parser.", ex);
		}
		return null;
		
	}
}
