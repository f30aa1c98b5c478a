/*
 * Keeps a rolling buffer of typed printable characters and toggles a cheat whenever its code
 * appears in it; flags are indexed by enum ordinal. process should run each frame to consume that
 * frame's key presses.
 */
package com.galverio.devastro;

public class Cheats {

	private static int BUFFER_LENGTH = 20;
	private static String input = new String();
	private static boolean[] cheats = new boolean[CheatType.values().length];

	public static boolean enabled(CheatType cheatType) {
		return cheats[cheatType.ordinal()];
	}
	
	public static boolean anyEnabled() {
		for (int i=0; i<cheats.length; i++) {
			if (cheats[i])
				return true;
		}
		return false;
	}

	public static void process() {
		for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue()) {
			if (inputEvent.type.equals(InputEventType.KEY_PRESS))
				if (KeyFilterPrintable.getInstance().isValidKey(inputEvent.key,
						inputEvent.character))
					input += inputEvent.character;
		}

		// Keeping only the last 20 characters bounds the buffer while still holding a whole code,
		// the longest being 7.
		if (input.length() > BUFFER_LENGTH)
			input = input.substring(input.length() - BUFFER_LENGTH);

		for (CheatType cheatType : CheatType.values()) {
			if (input.indexOf(cheatType.code) != -1) {
				
				if (cheats[cheatType.ordinal()])
					Notification.notify(cheatType.description + " off", NotificationDelay.SHORT);
				else
					Notification.notify(cheatType.description + " on", NotificationDelay.SHORT);

				cheats[cheatType.ordinal()] = !cheats[cheatType.ordinal()];
				// Clearing the buffer stops the same code from toggling the cheat back on the next
				// call.
				input = "";
			}
		}
	}

}
