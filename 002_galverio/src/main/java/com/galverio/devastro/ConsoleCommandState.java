/*
 * With parameters, it switches to the AppState named case-insensitively; with none, it prints the
 * current state.
 */
package com.galverio.devastro;

/**
 * Changes the current application state.
 */
public class ConsoleCommandState implements ConsoleCommand {
	private StateSwitcher<AppState> appStateSwitcher;
	
	public ConsoleCommandState(StateSwitcher<AppState> appStateSwitcher) {
		this.appStateSwitcher = appStateSwitcher;
	}
	
	public void runCommand(String commandName, String params) {
		if (params.length() > 0) {
			// valueOf throws IllegalArgumentException for names that are not constants: "credits"
			// becomes CREDITS, but "foo" fails.
			appStateSwitcher.setState(AppState.valueOf(params.toUpperCase()));
		} else {
			Console.print(appStateSwitcher.getState().toString());
		}
	}
	
	/**
	 * Produces "set <key> <value>", a line the set command can parse again.
	 */
	public static String format(String key, PropertyValue value) {
		return "set " + key + " " + value.toString();
	}
}
