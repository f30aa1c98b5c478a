/*
 * Runs one frame of the save-slot picker. The first call loads the layout, sprites and font into
 * static fields. Each call then draws the screen, a back button and six slot buttons, and returns
 * WAIT, CANCEL or SELECTED. On SELECTED the chosen index is left in selectedSaveSlot for the
 * caller to read. All of this state is static and shared by every caller.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class SaveGameScreen {

	/**
	 * Set to the slot index, 0 to 5, only when process returns SELECTED. Any other result leaves
	 * the previous value.
	 */
	public static int selectedSaveSlot;

	// Size reference values for layout
	private static int NUM_SLOTS = 6;

	// Layout data
	private static GuiLayout layout;
	/**
	 * Nothing resets this flag, so the layout and sprites are loaded only once and screen width
	 * changes are not picked up later.
	 */
	private static boolean loaded = false;
	private static SpriteInstance paddingLeft;
	private static SpriteInstance paddingRight;
	private static GuiLayoutItem backButtonLayout;
	private static float backButtonHeight;
	private static float screenWidth;
	private static SpriteInstance[] backButtonSprites;
	private static SpriteInstance[] floppySprites;
	private static SpriteInstance selectButtonSprite;
	private static Font font;

	/**
	 * saveGameSlots may hold fewer than six entries. With allowEmpty false, clicking an empty slot
	 * does nothing and the frame returns WAIT unless something else fires.
	 */
	public static SaveGameScreenResult process(ArrayList<SaveGame> saveGameSlots, boolean allowEmpty){
		if(!loaded) {
			load();
		}

		// Render menu screen black background
		MenuBackground.render();
		
		if(MenuHide.process())
			return SaveGameScreenResult.WAIT;

		// Render title
		Renderer.drawSprite(layout.getItem("Title").spriteInstance);
		
		// Render demo label if necessary
		if(!Registration.registered()){
			Renderer.drawSprite(layout.getItem("DemoLabel").spriteInstance);
		}

		// Render grey panel background
		Renderer.drawSprite(layout.getItem("Background").spriteInstance);

		// Process special menu-items
		SaveGameScreenResult result = SaveGameScreenResult.WAIT;
		
		// The back button's face is stretched to the full screen width captured in load.
		if(Button.process(
				new GuiId(backButtonLayout, 0),
				backButtonLayout.position,
				new ButtonFaceMultipleSprites(
						screenWidth,
						backButtonHeight,
						backButtonSprites),
				ButtonAudioNormal.getInstance())){
			result = SaveGameScreenResult.CANCEL;
		}

		// Process save slots
		for(int i = 0; i < NUM_SLOTS; ++i){
			Point position = layout.getItem("Slot" + i).position;

			// Slots past the end of the list count as empty; with 2 saves, slots 2 to 5 get null.
			SaveGame saveGame = saveGameSlots.size() > i ? saveGameSlots.get(i) : null;

			// Every slot shares one select sprite, so the index i in the GuiId keeps the six
			// buttons' ids apart.
			if(Button.process(new GuiId(selectButtonSprite, i),
					position,
					new SaveGameSlotButtonFace(selectButtonSprite, floppySprites[i], saveGame, font),
					new ButtonAudioNormal()
					)){
				
				if(saveGame != null || allowEmpty){
					result = SaveGameScreenResult.SELECTED;
					selectedSaveSlot = i;
				}
			}
		}

		// Process escape key
		for(InputEvent inputEvent : Gui.getInputDevice().getEventQueue()){
			// A press of key code 1 gives CANCEL and overrides a slot selection made in the same
			// frame, though selectedSaveSlot may already have been updated.
			if(inputEvent.type == InputEventType.KEY_PRESS && inputEvent.key == 1) {
				result = SaveGameScreenResult.CANCEL;
				break;
			}
		}

		return result;
	}

	private static void load(){
		layout = GuiLayoutLoader.getInstance().getGuiLayout("load_game");
		paddingLeft = layout.getItem("ButtonPaddingLeft").spriteInstance;
		paddingRight = layout.getItem("ButtonPaddingRight").spriteInstance;
		backButtonLayout = layout.getItem("BackButton");
		screenWidth = Renderer.getScreenWidth();
		backButtonHeight = backButtonLayout.spriteInstance.getSprite().getHeight(0);

		// These three sprites are combined by ButtonFaceMultipleSprites into one full-width back
		// button.
		backButtonSprites = new SpriteInstance[]{
				new SpriteInstance(paddingLeft),
				new SpriteInstance(paddingRight),
				backButtonLayout.spriteInstance};

		// Prepare data for rendering save-slot buttons

		floppySprites = new SpriteInstance[NUM_SLOTS];
		// Each slot gets its own floppy instance because render sets its frame and position per
		// slot.
		for(int i = 0; i < NUM_SLOTS; ++i)
			floppySprites[i] = new SpriteInstance(SpriteLoader.getInstance().getSprite("floppy"));

		selectButtonSprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("load-button"));
		font = FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
		loaded = true;
	}
}
