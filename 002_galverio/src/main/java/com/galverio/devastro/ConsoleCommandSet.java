/*
 * Console command that sets a preference from "name value" text, and formats a preference back
 * into that command form.
 */
package com.galverio.devastro;

public class ConsoleCommandSet implements ConsoleCommand {
	public void runCommand(String commandName, String params) {
		// The limit of 2 keeps spaces inside the value: "volume 0.5" sets a key, while a single
		// word or empty text dumps every preference.
		String[] parts = params.split(" ", 2);
		if (parts.length == 2) {
			Preferences.set(parts[0], parts[1]);
		} else if (parts.length == 1) {
			Preferences.dump(true);
		} else {
			Console.print(commandName + " <variable> <value>");
			Console.print(commandName);
		}
	}
	
	public static String format(String key, PropertyValue value) {
		return "set " + key + " " + value.toString();
	}
}
