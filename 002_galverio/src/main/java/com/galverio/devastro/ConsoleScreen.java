package com.galverio.devastro;

import org.lwjgl.input.Keyboard;

public class ConsoleScreen implements StateCallback {
	private AppState previousAppState;
	private boolean outputOverlayEnabled;
	private InputBoxText inputBoxText = new InputBoxText("");
	private GuiId inputBoxId = new GuiId(inputBoxText, 0);
	
	public void process(StateSwitcher stateSwitcher) {
		// handle keyboard input
		for (InputEvent event : Gui.getInputDevice().getEventQueue()) {
			if (event.type == InputEventType.KEY_PRESS) {
				switch(event.key) {
				case Keyboard.KEY_ESCAPE:
				case Keyboard.KEY_GRAVE:
					// Escape or the grave key returns to the state the console was opened from.
					stateSwitcher.setState(previousAppState);
					return;
				}
			}
		}
		
		// display input box
		Gui.makeHot(inputBoxId);
		// Keeps the input box focused every frame so typing always goes to it.
		Gui.makeActive(inputBoxId);
		float separatorWidth = Renderer.getScreenWidth() - 40;
		Point pos = new Point(20, Renderer.getScreenHeight() - 40);
		boolean action = InputBox.process(inputBoxId, inputBoxText, KeyFilterPrintable.getInstance(), pos, new InputBoxFaceNormal(GuiFont.SMALL_WHITE, separatorWidth));
		
		// if text entered run the specified command
		if (action) {
			Console.run(inputBoxText.value);
			inputBoxText.value = "";
		}
		
		// display console output
		ConsoleOutput.renderFullscreen();
		
		// render cursor
		MouseCursor.getInstance().render();
	}
	
	public void enter(AppState previousAppState) {
		// disable output overlay
		outputOverlayEnabled = ConsoleOutput.overlayEnabled();
		if (outputOverlayEnabled) {
			ConsoleOutput.toggleOverlay();
		}
		
		// remember previous state
		this.previousAppState = previousAppState;
	}
	
	public void leave(AppState nextAppState) {
		// re-enable console output overlay depending on previous state
		if (outputOverlayEnabled) {
			ConsoleOutput.toggleOverlay();
		}
		
		// unset all hot and active items manually
		Gui.makeActive(null);
		// Clears focus so the input box does not keep input in the next state.
		Gui.makeHot(null);
	}
	
	/**
	 * Untyped StateCallback bridge; the argument must be an AppState.
	 */
	public void leave(Object nextAppState) {
		leave((AppState) nextAppState);
	}
	
	public void enter(Object previousAppState) {
		enter((AppState) previousAppState);
	}
}
