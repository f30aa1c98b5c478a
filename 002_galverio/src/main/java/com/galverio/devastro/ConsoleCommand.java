/*
 * Console commands receive the name they were invoked under and the raw parameter string.
 */
package com.galverio.devastro;

public interface ConsoleCommand {
	public void runCommand(String commandName, String params);
}
