package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Typed characters go to the cheat buffer; a code toggles its cheat, typed again it toggles back. */
class CheatsTest {
	private static void type(String text) {
		for (char c : text.toCharArray()) {
			InputEvent event = new InputEvent();
			event.type = InputEventType.KEY_PRESS;
			event.character = c;
			Gui.getInputDevice().getEventQueue().add(event);
		}
		// Clearing after processing keeps the next call from replaying these events.
		Cheats.process();
		Gui.getInputDevice().getEventQueue().clear();
	}

	@Test
	void codeTogglesCheat() {
		// The leading "xx" shows that stray characters before a code do not block it.
		type("xxcscgod");
		assertTrue(Cheats.enabled(CheatType.GOD));
		assertFalse(Cheats.enabled(CheatType.GRENADES));
		// A code split across two process calls still matches, so the buffer persists between
		// calls.
		type("cscg");
		type("od");
		assertFalse(Cheats.anyEnabled());
	}
}
