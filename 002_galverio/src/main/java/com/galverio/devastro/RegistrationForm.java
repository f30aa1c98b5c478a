/*
 * Runs the registration screen, which leaves for the main menu once the app counts as registered
 * and otherwise draws an email and code form each frame. The widgets are built once, on the first
 * enter, and process then feeds their ids, state and faces to the InputBox, Button and Gui calls
 * each frame. Empty fields are filled from the clipboard at most every clipboardSearchInterval of
 * realtime. A valid key stores the pair in Preferences, the buy button opens the shop and quits,
 * and the demo button goes straight to the main menu.
 */
package com.galverio.devastro;

import org.lwjgl.Sys;

public class RegistrationForm implements StateCallback<AppState> {
	/**
	 * Measured in TimerRealtime time units; since lastClipboardCheck starts at 0, the first scan
	 * happens once now passes 0.5.
	 */
	private static final float clipboardSearchInterval = 0.5f;

	private Font font;

	private float lastClipboardCheck;
	/**
	 * Keeps load from running again, so the widgets and any typed text survive leaving and
	 * re-entering this state.
	 */
	private boolean loaded;

	private String textDescriptionLine1 = Dictionary.translate("RegistrationFormLine1").toUpperCase();
	private String textDescriptionLine2 = Dictionary.translate("RegistrationFormLine2").toUpperCase();
	private String textRegistrationCompleted = Dictionary.translate("RegistrationCompleted");
	private String textButtonBuy = Dictionary.translate("RegistrationButtonBuy").toUpperCase();
	private String textButtonOk = Dictionary.translate("RegistrationButtonOk").toUpperCase();
	private String textButtonDemo = Dictionary.translate("RegistrationButtonDemo").toUpperCase();
	private String textLabelEmail = Dictionary.translate("RegistrationLabelEmail").toUpperCase();
	private String textLabelCode = Dictionary.translate("RegistrationLabelCode").toUpperCase();

	private InputBoxText inputBoxEmail;
	private InputBoxText inputBoxCode;
	private GuiId inputIdEmail;
	private GuiId inputIdCode;
	private InputBoxFace inputFaceEmail;
	private InputBoxFace inputFaceCode;

	private GuiId buttonIdBuy;
	private GuiId buttonIdOk;
	private GuiId buttonIdDemo;
	private ButtonFaceComicsBox buttonFaceBuy;
	private ButtonFaceComicsBox buttonFaceOk;
	private ButtonFaceComicsBox buttonFaceDemo;

	private ComicsBoxCaption box;

	public void process(StateSwitcher<AppState> appState) {
		// Checked before anything is drawn, so a stored valid registration skips the form
		// entirely.
		if (Registration.registered()) {
			appState.setState(AppState.MAIN_MENU);
			return;
		}

		float now = TimerRealtime.getInstance().getTime();
		// With lastClipboardCheck 1.0 and now 1.6, 1.5 < 1.6 triggers a scan and resets the mark
		// to 1.6; at now 1.4 nothing happens.
		if (lastClipboardCheck + clipboardSearchInterval < now) {
			scanClipboard();
			lastClipboardCheck = now;
		}

		boolean emailEntered = InputBox
				.process(inputIdEmail, inputBoxEmail, KeyFilterPrintable.getInstance(), new Point(326,
						200), inputFaceEmail);
		boolean codeEntered = InputBox
				.process(inputIdCode, inputBoxCode, KeyFilterPrintable.getInstance(), new Point(326,
						240), inputFaceCode);

		// Submitting the email trims it and moves focus to the code box by making that box both
		// hot and active.
		if (emailEntered) {
			inputBoxEmail.value = inputBoxEmail.value.trim();
			Gui.makeHot(inputIdCode);
			Gui.makeActive(inputIdCode);
		}

		if (codeEntered) {
			inputBoxCode.value = inputBoxCode.value.trim();
		}

		MouseCursor.getInstance().render();

		font.drawText(textDescriptionLine1, 220, 130, Layer.UI.value, 1, 1);
		font.drawText(textDescriptionLine2, 220, 155, Layer.UI.value, 1, 1);
		font.drawText(textLabelEmail, 220, 200, Layer.UI.value, 1, 1);
		font.drawText(textLabelCode, 220, 240, Layer.UI.value, 1, 1);

		box.setContentWidth(400);
		box.setContentHeight(300);
		box.render(new Point(200, 100), 1, 1);

		boolean buyPressed = Button.process(buttonIdBuy, new Point(220, 350), buttonFaceBuy,
				ButtonAudioNone.getInstance());
		boolean demoPressed = false;
		boolean okPressed = false;

		// Only one of the OK and demo buttons is processed per frame, chosen by whether both
		// fields are non-empty and validKey accepts them; the other flag stays false.
		if (inputBoxEmail.value.length() > 0 && inputBoxCode.value.length() > 0
				&& Registration.validKey(inputBoxEmail.value, inputBoxCode.value)) {
			okPressed = Button.process(buttonIdOk, new Point(520, 350), buttonFaceOk,
					ButtonAudioNone.getInstance());
		} else {
			demoPressed = Button.process(buttonIdDemo, new Point(491, 350), buttonFaceDemo,
					ButtonAudioNone.getInstance());
		}

		if (okPressed) {
			Preferences.set("registration_email", inputBoxEmail.value);
			Preferences.set("registration_code", inputBoxCode.value);
			// The cache is cleared so the next registered() call sees the values just stored; if
			// it still returns false, the form stays on screen.
			Registration.clearCache();

			if (Registration.registered()) {
				appState.setState(AppState.MAIN_MENU);
				Notification.notify(textRegistrationCompleted, NotificationDelay.LONG);
			}
		} else if (buyPressed) {
			// OK is tested first, so a buy press in the same frame is ignored when OK was also
			// pressed.
			Sys.openURL(Url.shop);
			appState.setState(AppState.QUIT);
		} else if (demoPressed) {
			appState.setState(AppState.MAIN_MENU);
		}
	}

	private void scanClipboard() {
		String clipboard = Sys.getClipboard();

		if (clipboard == null) {
			return;
		}

		// Only the first 256 characters are searched, e.g. a 1000-character clipboard yields a
		// 256-character string.
		clipboard = clipboard.substring(0, Math.min(256, clipboard.length()));

		// If no email yet entered in the inputBox, try to find it from the clipboard
		if (inputBoxEmail.value.length() == 0) {
			String clipboardEmail = EmailAddress.findInText(clipboard);

			if (clipboardEmail != null) {
				inputBoxEmail.value = clipboardEmail;
				// For a 12-character address the cursor position becomes 11.
				inputBoxEmail.cursorPosition = clipboardEmail.length() - 1;
				Log.debug("Found email address: " + clipboardEmail);
			}
		}

		// If no code yet entered in the inputBox, try to find it from the clipboard
		if (inputBoxCode.value.length() == 0) {
			String clipboardCode = Registration.findKey(clipboard);

			if (clipboardCode != null) {
				inputBoxCode.value = clipboardCode;
				inputBoxCode.cursorPosition = clipboardCode.length() - 1;
				Log.debug("Found registration code in clipboard");
			}
		}
	}

	public void load() {
		font = FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);

		inputBoxEmail = new InputBoxText("");
		inputBoxCode = new InputBoxText("");
		// The input ids use their own boxes as owners with index 0, while the buttons use this
		// form with indexes 1 to 3, which gives five distinct owner and index pairs.
		inputIdEmail = new GuiId(inputBoxEmail, 0);
		inputIdCode = new GuiId(inputBoxCode, 0);
		inputFaceEmail = new InputBoxFaceDotted(GuiFont.SMALL_BLACK, 250);
		inputFaceCode = new InputBoxFaceDotted(GuiFont.SMALL_BLACK, 250);

		buttonIdBuy = new GuiId(this, 1);
		buttonIdOk = new GuiId(this, 2);
		buttonIdDemo = new GuiId(this, 3);
		buttonFaceBuy = new ButtonFaceComicsBox(textButtonBuy, Layer.UI, font);
		buttonFaceOk = new ButtonFaceComicsBox(textButtonOk, Layer.UI, font);
		buttonFaceDemo = new ButtonFaceComicsBox(textButtonDemo, Layer.UI, font);

		box = new ComicsBoxCaption(Layer.UI_BACKGROUND);
	}

	public void enter(AppState previous) {
		if (!loaded) {
			load();
			loaded = true;
		}
	}

	/**
	 * Nothing is released here, so the loaded widgets and entered values are reused on the next
	 * enter.
	 */
	public void leave(AppState next) {

	}
}
