/*
 * Draws the registration screen and acts on it once per frame. State lives in static fields, so
 * typed input survives between visits. The first process() call loads the layout, fills the input
 * boxes from the clipboard and builds the input faces. Each frame then checks the email format,
 * the code format and whether the two match, and sets the box frames to match. It then runs the
 * inputs and buttons. On a match, the unlock button or finishing either box saves the registration
 * and switches state.
 */
package com.galverio.devastro;

import org.apache.log4j.Logger;

public class UnlockScreen
{
	private static InputBoxText inputEmail = new InputBoxText();
	private static InputBoxText inputCode = new InputBoxText();
	private static GuiLayout layout;
	private static boolean initialized = false;
	private static InputBoxFaceSprites inputFaceEmail, inputFaceCode;

    private static void initialize()
	{
		layout = GuiLayoutLoader.getInstance().getGuiLayout("unlockscreen");

		/* Scan the clipboard for possible email address and registration code */
		scanClipboard();

		/* Initialize faces */
		SpriteInstance spriteInstance;

		spriteInstance = layout.getItem("InputEmail").spriteInstance;
		inputFaceEmail = new InputBoxFaceSprites(spriteInstance.getSprite().getWidth(0) - 30f, spriteInstance);
		inputFaceEmail.setFont(FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK));

		spriteInstance = layout.getItem("InputCode").spriteInstance;
		inputFaceCode = new InputBoxFaceSprites(spriteInstance.getSprite().getWidth(0) - 30f, spriteInstance);
		inputFaceCode.setFont(FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK));
		
		initialized = true;
	}

	/* Scan the clipboard contents and update the email address and registration code input boxes with
	 * found information. */
	public static void scanClipboard()
	{
		// Fields are overwritten only for what the scan found, so a later call keeps earlier input
		// for anything missing.
		UnlockClipboardScanResult result = UnlockClipboardScan.scanClipboard();
		if (result.email != null)
		{
			inputEmail.value = result.email;
			inputEmail.cursorPosition = result.email.length() - 1;
			Logger.getRootLogger().debug("Found email address: " + result.email);
		}
		
		if (result.code != null)
		{
			inputCode.value = result.code;
			inputCode.cursorPosition = result.code.length() - 1;
			Logger.getRootLogger().debug("Found registration code.");
		}
		
		// These guards leave both values non-null, which process() relies on when it calls
		// length() on them.
		if (inputEmail.value == null)
		{
			inputEmail.value = "";
		}

		if (inputCode.value == null)
		{
			inputCode.value = "";
		}
	}

	/**
	 * The state switcher receives UNLOCKED on a saved registration and NAG_SCREEN on cancel.
	 */
	public static void process(StateSwitcher<AppState> appStateSwitcher)
	{
		if (!initialized)
		{
			initialize();
		}
		
		/* Render background and other simple sprites */
        Renderer.drawSprite(layout.getItem("Background").spriteInstance);

		/* Get the sprite instances we use to render various things */
		SpriteInstance labelEmail = layout.getItem("LabelEmail").spriteInstance;
		SpriteInstance labelCode = layout.getItem("LabelCode").spriteInstance;
		SpriteInstance text1 = layout.getItem("Text1").spriteInstance;
		SpriteInstance text2 = layout.getItem("Text2").spriteInstance;
		SpriteInstance text3 = layout.getItem("Text3").spriteInstance;
		SpriteInstance text4 = layout.getItem("Text4").spriteInstance;

		Renderer.drawSprite(labelEmail);
		Renderer.drawSprite(labelCode);
		Renderer.drawSprite(text1);
		Renderer.drawSprite(text2);
		Renderer.drawSprite(text3);
		Renderer.drawSprite(text4);

		// Validation reads the values before InputBox.process runs for this frame.
		boolean validEmail = EmailAddress.isValid(inputEmail.value);
		boolean validCode = RegistrationKey.isValidInput(inputCode.value);
		boolean validRegistration;
		
		// The email and code are checked against each other only once both pass their format
		// checks.
		if (validEmail && validCode)
		{
			/* Both email address and registration code is valid, now check if they match */
			validRegistration = Registration.validate(inputEmail.value, inputCode.value);
		}
		else
		{
			validRegistration = false;
		}

		/* Render input box */
		if (!validEmail && inputEmail.value.length() != 0)
		{
			// Frames 0 and 1 are used for a non-empty email with a bad format; an empty box gets
			// frames 2 and 3, like a valid one.
			inputFaceEmail.setFrameNormal(0);
			inputFaceEmail.setFrameActive(1);
		}
		else
		{
			inputFaceEmail.setFrameNormal(2);
			inputFaceEmail.setFrameActive(3);
		}

		// Unlike the email box, the code box tests the full registration, so a well-formed code
		// that does not match the email also gets frames 0 and 1.
		if (!validRegistration && inputCode.value.length() != 0)
		{
			inputFaceCode.setFrameNormal(0);
			inputFaceCode.setFrameActive(1);
		}
		else
		{
			inputFaceCode.setFrameNormal(2);
			inputFaceCode.setFrameActive(3);
		}

		/* Render text input boxes */
		boolean inputEmailCompleted = InputBox.process(new GuiId(inputEmail, 0), inputEmail, KeyFilterPrintable.getInstance(), layout.getItem("InputEmail").position, inputFaceEmail);
		boolean inputCodeCompleted = InputBox.process(new GuiId(inputCode, 0), inputCode, KeyFilterPrintable.getInstance(), layout.getItem("InputCode").position, inputFaceCode);

		/* Render and process buttons */
		if (validRegistration)
		{
			// The unlock button is drawn and processed only while the pair validates.
			boolean unlockButtonPressed = Button.process(new GuiId(layout, 1), layout.getItem("UnlockButton").position, new ButtonFaceNormal(layout.getItem("UnlockButton").spriteInstance), new ButtonAudioNormal());
			// Finishing either input box counts as pressing unlock, but only inside this valid
			// branch.
			if (unlockButtonPressed || inputEmailCompleted || inputCodeCompleted)
			{
				/* Save the registration and switch to the unlocked state */
				Registration.save(inputEmail.value, inputCode.value);
				Logger.getRootLogger().debug("Successful registration for " + inputEmail.value);
				appStateSwitcher.setState(AppState.UNLOCKED);
			}
		}

		// Indices 2 to 4 on the layout keep each button's GuiId distinct from the unlock button's
		// 1.
		boolean cancelButtonPressed = Button.process(new GuiId(layout, 2), layout.getItem("CancelButton").position, new ButtonFaceNormal(layout.getItem("CancelButton").spriteInstance), new ButtonAudioNormal());
		boolean supportButtonPressed = Button.process(new GuiId(layout, 3), layout.getItem("SupportButton").position, new ButtonFaceEmpty(layout.getItem("SupportButton").width, layout.getItem("SupportButton").height), new ButtonAudioHotOnly());
		boolean buyButtonPressed = Button.process(new GuiId(layout, 4), layout.getItem("BuyButton").position, new ButtonFaceEmpty(layout.getItem("BuyButton").width, layout.getItem("BuyButton").height), new ButtonAudioHotOnly());

		// The else-if chain acts on at most one of cancel, support and buy per frame, with cancel
		// checked first.
		if (cancelButtonPressed)
		{
			appStateSwitcher.setState(AppState.NAG_SCREEN);
		}
		else if (supportButtonPressed)
		{
			OpenUrl.openURL(Url.SUPPORT);
		}
		else if (buyButtonPressed)
		{
			OpenUrl.openURL(Url.BUY);
		}
	}
}
