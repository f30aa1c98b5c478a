/*
 * Renders one save slot button: a highlight drawn only while hovered, a floppy icon whose frame
 * shows the hover state, and text giving either the save time and last finished level or a
 * translated empty label.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.DateFormat;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Point;

public class SaveGameSlotButtonFace implements ButtonFace {
	private static int TEXT_LAYER = Layer.UI.value + 4;
	private static float TEXT_SCALE = 1.0f;
	private static float TEXT_OPACITY = 1.0f;
	
	/**
	 * Translated once, when the class is initialised.
	 */
	private static String EMPTY = Dictionary.translate("SaveGameSlotEmpty"); 
	
	private Sprite buttonSprite;
	private Sprite floppySprite;
	private SaveGame saveGame;
	private Font font;
	private Point relativePosition = new Point(0, 0);
	
	public SaveGameSlotButtonFace(Sprite buttonSprite, Sprite floppySprite, SaveGame saveGame, Font font) {
		this.buttonSprite = buttonSprite;
		this.floppySprite = floppySprite;
		this.saveGame = saveGame;
		this.font = font;
		
		// The button sits one layer below the floppy and the text, which share Layer.UI.value + 4.
		// Layers are set on the passed-in sprites themselves, so every face built on the shared
		// button sprite sets them again.
		buttonSprite.setLayer(Layer.UI.value+3);
		floppySprite.setLayer(Layer.UI.value+4);
	}
	
	@Override
	public Point getRelativePosition() {
		return relativePosition;
	}

	@Override
	public float getHeight() {
		return buttonSprite.getSprite().getHeight(0);
	}

	@Override
	public float getWidth() {
		return buttonSprite.getSprite().getWidth(0);
	}
	
	@Override
	public void render(Point position, boolean hot) {
		// highlight the slot under the cursor
		if(hot) {
			buttonSprite.setPosition(position);
			Renderer.instance.drawSprite(buttonSprite);
		}

		// set floppy disk image
		floppySprite.setCurrentFrame(hot ? 1 : 0);
		floppySprite.setPosition(position.x+15, position.y+11);
		Renderer.instance.drawSprite(floppySprite);

		float posx = position.x + 107;
		float posy = position.y + 13;
		
		// draw text
		if(saveGame != null) {
			// there is a saved game
			font.draw(
					DateFormat.format(saveGame.getTime()), 
					posx, posy, 
					TEXT_LAYER, 
					TEXT_SCALE, 
					TEXT_OPACITY,
					0);
			
			if(saveGame.getLastFinishedLevel() != null) {
				// The level name goes one font line below the date.
				posy += font.height(1f);
				font.draw(
						saveGame.getLastFinishedLevel(), 
						posx, posy, 
						TEXT_LAYER, 
						TEXT_SCALE, 
						TEXT_OPACITY,
						0);
			}
		} else {
			// empty slot
			font.draw(EMPTY, posx, posy, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		}
	}
}
