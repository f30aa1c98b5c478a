package com.galverio.devastro.common;

import com.galverio.engine.common.Devconfig;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;

/**
 * Main menu
 *
 */
public class MainMenu {
	
	/** Row height for menu items */
	private static final float ROW_HEIGHT = 59.0f;
	
	/** Padding overlap */
	private static final float PADDING_OVERLAP = 1.0f;
	
	/** Button IDs */
	private static String[] buttons = { 
		"StartButton", 
		"LoadButton", 
		"CreditsButton", 
		"QuitButton" 
	};

	/** Results that correspond to the button IDs */
	private static MainMenuResult[] results = { 
		MainMenuResult.NEW_GAME, 
		MainMenuResult.LOAD_GAME, 
		MainMenuResult.CREDITS, 
		MainMenuResult.QUIT 
	};
	
	/** True, if this menu item will have audio */
	private static boolean[] audio = { true, true, true, false };
	
	/**
	 * Processes and renders the menu
	 * @param stateSwitcher State switcher
	 * @return One of the MainMenuResult elements
	 */
	public static MainMenuResult process(StateSwitcher<AppState> stateSwitcher) {		
		// Render main menu background
		MenuBackground.render();
		
		// Process hiding (returns TRUE while it's hiding)
		if (MenuHide.process()) {
			// While the menu is hiding, no buttons are processed, so no choice can be made during
			// the hide.
			return MainMenuResult.WAIT;
		}
		
		// Process the menu
		GuiLayout guiLayout = GuiLayoutLoader.getInstance().getGuiLayout("mainmenu02");
		
		// The title and padding are drawn before the buttons, so the buttons appear on top of
		// them.
		Renderer.instance.drawSprite(guiLayout.getItem("Title").sprite);		
		Renderer.instance.drawSprite(guiLayout.getItem("Padding").sprite);
		
		// Cache padding resources
		Sprite paddingLeft = guiLayout.getItem("ButtonPaddingLeft").sprite;
		Sprite paddingRight = guiLayout.getItem("ButtonPaddingRight").sprite;
		
		// Result of the menu
		MainMenuResult result = MainMenuResult.WAIT;
		
		// Process individual buttons
		for (int i = 0; i < buttons.length; ++i) {
			// Cache button resources
			GuiLayoutItem gliButton = guiLayout.getItem(buttons[i]);
			
			// Button face objects
			GuiId guiId = new GuiId(buttons, i);
			// Every button face spans the full screen width and one row height.
			float width = Renderer.instance.width();
			float height = ROW_HEIGHT;
						
			// The initial sprite of the word that is the main part of the button
			Sprite word = new Sprite(gliButton.sprite);
			SpriteDefinition wordSprite = word.getSprite();
				
			// Set the word's height
			word.setScale(1.0f, height / wordSprite.getHeight(0));
			
			// Get the word's position
			float wordX = wordSprite.getFrame(0).relativePosition.x * wordSprite.getScaleHorizontal();
			float wordWidth = wordSprite.getWidth(0);
		
			// Add padding to the left and right
			
			float paddingStart = 0.0f;
			float paddingEnd = Renderer.instance.width();
			
			float paddingLeftAvailable = paddingStart;
			// PADDING_OVERLAP makes each padding reach 1 pixel under the word, so no seam shows
			// between them.
			float paddingLeftNeeded = wordX + PADDING_OVERLAP;
			
			float paddingRightAvailable = paddingEnd;
			float paddingRightNeeded = wordX + wordWidth - PADDING_OVERLAP;
			
			// Fit left padding
			Sprite spritePaddingLeft = new Sprite(paddingLeft);
			// The left padding stretches from x 0 to the word's left edge; the right padding
			// stretches from the word's right edge to the screen width.
			paddingLeftAvailable = fitPadding(spritePaddingLeft, paddingLeftAvailable, paddingLeftNeeded);
	
			// Fit right padding
			Sprite spritePaddingRight = new Sprite(paddingRight);
			paddingRightAvailable = fitPadding(spritePaddingRight, paddingRightNeeded, paddingRightAvailable);
			
			float[] props = { paddingLeftAvailable, paddingRightAvailable, 0.0f };
			Sprite[] sprites = { spritePaddingLeft, spritePaddingRight, word };
	
			// Create button face with word and padding
			ButtonFace buttonFace = new ButtonFaceMultipleSprites(width, height, sprites, props);
			
			ButtonAudio buttonAudio;
			if (audio[i]) {
				buttonAudio = ButtonAudioNormal.getInstance();
			} else {
				buttonAudio = ButtonAudioHotOnly.getInstance();
			}	
			if (Button.process(guiId, gliButton.position, 
					buttonFace, buttonAudio)) {
				// When several buttons report a click in one frame, the last one in the array
				// wins.
				result = results[i];
			}
		}

		// If this is a debug build, go directly to sound testing by pressing the sound test key
		if (Devconfig.debug()) {
			for (InputEvent e : Input.queue) {
				// This check runs only in debug builds; the state switches even when a button also
				// returned a result.
				if (e.type.equals(InputEventType.KEY_PRESS) && e.key == 31) {
					stateSwitcher.setState(AppState.SOUND_TEST);
				}
			}
		}
		
		return result;
	}
		
	/**
	 * Fits padding at an offset
	 * @param padding Padding sprite
	 * @param from Relative beginning point
	 * @param to Relative ending point
	 * @return Horizontal offset at which the padding is drawn
	 */
	private static float fitPadding(Sprite padding, float from, float to) {
		SpriteDefinition spritePadding = padding.getSprite();
		// The scale is the span divided by the frame width, e.g. a span of 120 over a 40-pixel
		// frame gives a scale of 3.
		float scaleToFitX = (to - from) / spritePadding.getWidth(0);
		padding.setScale(scaleToFitX, padding.getScaleVertical());
		
		// The frame's relative offset is compensated at the new scale, so the drawn padding begins
		// exactly at from.
		return from - spritePadding.getFrame(0).relativePosition.x * spritePadding.getScaleHorizontal() * scaleToFitX;
	}
}
