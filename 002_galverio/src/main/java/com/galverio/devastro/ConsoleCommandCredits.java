/*
 * Console command that switches the application to the credits state, but only when it is given no
 * parameters.
 */
package com.galverio.devastro;

public class ConsoleCommandCredits implements ConsoleCommand {
	private StateSwitcher<AppState> appStateSwitcher;
	
	public ConsoleCommandCredits(StateSwitcher<AppState> appStateSwitcher) {
		this.appStateSwitcher = appStateSwitcher;
	}
	
	public void runCommand(String commandName, String params) {
		if (params.length() == 0) {
			appStateSwitcher.setState(AppState.CREDITS);
		} else {
			// Any parameters only print the command name, and the state stays unchanged.
			Console.print(commandName);
		}
	}
}
