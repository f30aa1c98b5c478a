package com.galverio.devastro;

public class ConsoleCommands {
	/**
	 * Register the general commands plus the command that changes the application state.
	 */
	public static void initialize(StateSwitcher<AppState> appStateSwitcher) {
		// The general commands are registered first, then "state".
		initialize();
		Console.addCommand("state", new ConsoleCommandState(appStateSwitcher));
	}
	
	/**
	 * Register commands that only affect the application but not the state. 
	 */
	public static void initialize() {
		Console.addCommand("fps", new ConsoleCommandFpsCounter());
		Console.addCommand("set", new ConsoleCommandSet());
	}
}
