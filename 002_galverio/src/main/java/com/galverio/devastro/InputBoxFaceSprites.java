/*
 * Draws an input box as text in the small white font, then draws one or more sprites at the same
 * position. Each sprite is switched to the active or the normal frame, depending on whether the
 * box is active. The cursor blinks the same way as in the plain face. The frames default to 0 for
 * normal and 1 for active, and they can be changed, as can the font.
 */
package com.galverio.devastro;

public class InputBoxFaceSprites implements InputBoxFace {
	private static String cursorCharacter = "i";
	
	private Font font;
	private SpriteInstance[] spriteInstances;
	private float width;
	private int frameNormal = 0;
	private int frameActive = 1;

	public InputBoxFaceSprites(float width, SpriteInstance[] spriteInstances) {
		super();
		font = FontLoader.getInstance().getFont(GuiFont.SMALL_WHITE);
		this.spriteInstances = spriteInstances;
		this.width = width;
	}
	
	/**
	 * Wraps the single sprite in a one-element array.
	 */
	public InputBoxFaceSprites(float width, SpriteInstance spriteInstance) {
		this(width, new SpriteInstance[] {spriteInstance});
	}
	
	@Override
	public Font getFont() {
		return font;
	}
	
	@Override
	public float getHeight() {
		return font.getMaxGlyphHeight();
	}

	@Override
	public float getWidth() {
		return width;
	}

	public void setFont(Font font) {
		this.font = font;
	}
	
	public void setFrameNormal(int frame) {
		frameNormal = frame;
	}

	public void setFrameActive(int frame) {
		frameActive = frame;
	}

	@Override
	public void render(Point position, String visibleText, int visibleCursorPosition, boolean hot, boolean active) {
		font.drawText(visibleText, position.x, position.y, 202);

		if (active && (int) (Timer.getTime() * 5.0f) % 2 == 0) {
			float cursorX = font.getStringWidth(visibleText.substring(0, visibleCursorPosition)) - font.getStringWidth(cursorCharacter) / 2.0f;
			font.drawText(cursorCharacter, position.x + cursorX, position.y, 202);
		}
		
		// Frame and position are reset on every render, so frame setters take effect on the next
		// call.
		for (SpriteInstance x : spriteInstances) {
			x.setCurrentFrame(active ? frameActive : frameNormal);
			x.setPosition(position);
			Renderer.drawSprite(x);
		}
	}
}
