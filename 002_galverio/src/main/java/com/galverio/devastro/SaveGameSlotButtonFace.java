/*
 * Draws one save-slot button. The highlight sprite appears only while hot, and the floppy icon
 * shows frame 1 when hot and frame 0 otherwise. Text shows the save time and, below it, the last
 * finished level, or "Empty" for a null save. Width and height come from frame 0 of the button
 * sprite.
 */
package com.galverio.devastro;

public class SaveGameSlotButtonFace implements ButtonFace {
	private SpriteInstance buttonSprite;
	private SpriteInstance floppySprite;
	private SaveGame saveGame;
	private Font font;

	public SaveGameSlotButtonFace(SpriteInstance buttonSprite, SpriteInstance floppySprite, SaveGame saveGame, Font font){
		this.buttonSprite = buttonSprite;
		this.floppySprite = floppySprite;
		this.saveGame = saveGame;
		this.font = font;

		// Layers are set on the given instances themselves, so a sprite shared between faces is
		// set again each time a face is built.
		buttonSprite.setLayer(Layer.UI.value + 3);
		floppySprite.setLayer(Layer.UI.value + 4);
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
		if(hot){
			buttonSprite.setPosition(position);
			Renderer.drawSprite(buttonSprite);
		}

		floppySprite.setCurrentFrame(hot ? 1 : 0);
		// The icon sits 15 units right of and 11 below the button origin; the text starts at 107
		// right and 13 below.
		floppySprite.setPosition(position.x + 15, position.y + 11);
		Renderer.drawSprite(floppySprite);

		float textX = position.x + 107;
		float textY = position.y + 13;

		if(saveGame != null){
			font.drawText(DateFormat.format(saveGame.getTime()), textX, textY, Layer.UI.value + 4);

			if(saveGame.getLastFinishedLevel() != null){
				// Moves the second line down by the font's tallest glyph so the level name sits
				// under the date.
				textY += font.getMaxGlyphHeight();
				font.drawText(saveGame.getLastFinishedLevel(), textX, textY, Layer.UI.value + 4);
			}
		}else{
			 font.drawText("Empty", textX, textY, Layer.UI.value + 4);
		}
	}

}
