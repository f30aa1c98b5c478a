/*
 * Console command that turns the FPS counter on or off, or reports its status, using only its
 * toggle.
 */
package com.galverio.devastro;

public class ConsoleCommandFpsCounter implements ConsoleCommand {
	public void runCommand(String commandName, String params) {
		// msgIssued stays true only for unrecognised parameters, so the status report is skipped
		// after the usage text.
		boolean msgIssued = true;
		boolean doToggle = false;
		if (params.equalsIgnoreCase("on")) {
			// Toggle only if the counter differs from the request; "on" while already enabled just
			// reports.
			if (!FpsCounter.enabled()) {
				doToggle = true;
			}
			msgIssued = false;
		}
		else if (params.equalsIgnoreCase("off")) {
			if (FpsCounter.enabled()) {
				doToggle = true;
			}
			msgIssued = false;
		}
		else if (params.length() == 0) {
			msgIssued = false;
		}
		else {
			Console.print(commandName + " <on/off>");
			Console.print(commandName);
		}
		
		if (!msgIssued) {
			if (doToggle) {
				FpsCounter.toggle();
			}
			// Empty parameters arrive here without toggling, so they only print the current
			// status.
			Console.print(FpsCounter.enabled() ? "fps counter enabled" : "fps counter disabled");
		}
	}
}
