/*
 * Draws six save slots and a back button for one frame and reports whether the user cancelled or
 * picked a slot. Layout, sprites and font are loaded into static fields on the first call and
 * reused afterwards. A pick comes back as SELECTED, with the slot index left in the public static
 * selectedSaveSlot for the caller to read right after.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Font;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;
import com.galverio.engine.common.Point;

import java.util.ArrayList;

public class SaveGameScreen {
	public static int selectedSaveSlot;
	
	private static int NUM_SLOTS = 6;
	private static GuiLayout layout;
	private static boolean loaded = false;
	private static Sprite paddingLeft;
	private static Sprite paddingRight;
	private static GuiLayoutItem backButtonLayout;
	private static float backButtonHeight;
	private static float screenWidth;
	private static Sprite[] backButtonSprites;
	private static Sprite[] floppySprites;
	private static Sprite selectButtonSprite;
	private static Font font;
	
	public static SaveGameScreenResult process(
			StateSwitcher<AppState> stateSwitcher, 
			ArrayList<SaveGame> saveGameSlots,
			boolean allowEmpty) {
		
		if(!loaded) load();
		
		MenuBackground.render();
		
		if(MenuHide.process()) {
			return SaveGameScreenResult.WAIT;
		}
		
		Renderer.instance.drawSprite(layout.getItem("Title").sprite);
		Renderer.instance.drawSprite(layout.getItem("Background").sprite);
		
		SaveGameScreenResult result = SaveGameScreenResult.WAIT;
		
		// Back button
		if(Button.process(
				new GuiId(backButtonLayout, 0), 
				backButtonLayout.position, 
				new ButtonFaceMultipleSprites(screenWidth, backButtonHeight, backButtonSprites),
				ButtonAudioNormal.getInstance())) {
			result = SaveGameScreenResult.CANCEL;
		}
		
		// Buttons for the save slots
		for(int i=0; i<NUM_SLOTS; ++i) {
			Point position = layout.getItem("Slot" + i).position;
			
			// Slots past the end of the list show as empty; a click on one is accepted only when
			// allowEmpty is true, otherwise the result is left as it was.
			SaveGame saveGame = saveGameSlots.size() > i ? saveGameSlots.get(i) : null;
			
			// All slot buttons share selectButtonSprite, so the index i gives each its own GuiId;
			// a later slot clicked in the same frame overrides an earlier one.
			if(Button.process(
					new GuiId(selectButtonSprite, i), 
					position, 
					new SaveGameSlotButtonFace(selectButtonSprite, floppySprites[i], saveGame, font),
					ButtonAudioNormal.getInstance())) {
				if(saveGame != null || allowEmpty) {
					result = SaveGameScreenResult.SELECTED;
					selectedSaveSlot = i;
				}
			}
		}

		for(InputEvent evt : Input.queue) {
			if(evt.type == InputEventType.KEY_PRESS) {
				// key code 1 is Escape
				if(evt.key == 1) {
					result = SaveGameScreenResult.CANCEL;
					break;
				}
			}
		}
		
		return result;
	}
	
	private static void load() {
		layout = GuiLayoutLoader.getInstance().getGuiLayout("load_game");
		
		paddingLeft = layout.getItem("ButtonPaddingLeft").sprite;
		paddingRight = layout.getItem("ButtonPaddingRight").sprite;
		backButtonLayout = layout.getItem("BackButton");
		// Screen width is read once, on the first call, and used as the back button's width.
		screenWidth = Renderer.instance.width();
		backButtonHeight = backButtonLayout.sprite.getSprite().getHeight(0);
		backButtonSprites = new Sprite[]{
			new Sprite(paddingLeft),
			new Sprite(paddingRight),
			backButtonLayout.sprite
		};
		
		
		// one animated floppy sprite per slot
		floppySprites = new Sprite[NUM_SLOTS];
		
		// A separate instance per slot, since each slot face sets the current frame on the floppy
		// sprite it is given.
		for(int i=0; i<NUM_SLOTS; ++i) {
			floppySprites[i] = new Sprite(SpriteLoader.getSprite("floppy"));
		}
		
		selectButtonSprite = new Sprite(SpriteLoader.getSprite("load-button"));
		
		font = SpriteFontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
		
		loaded = true;
	}
}
