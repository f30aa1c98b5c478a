/*
 * Button face that draws one line of text in a shared small white font. Its width is the measured
 * text width and its height the font's tallest glyph.
 */
package com.galverio.devastro;

/**
 * Button face consisting of one line of text. 
 *
 */
public class ButtonFaceText implements ButtonFace
{
	private static Font font = FontLoader.getInstance().getFont(GuiFont.SMALL_WHITE);

	private String text;
	private int layer;
	
	public ButtonFaceText(String text, int layer)
	{
		this.text = text;
		this.layer = layer;
	}

	@Override
	public float getHeight()
	{
		return font.getMaxGlyphHeight();
	}

	@Override
	public float getWidth()
	{
		return font.getStringWidth(text);
	}

	@Override
	public void render(Point position, boolean hot)
	{
		// Hot state is ignored, and the stored layer is passed to drawText.
		font.drawText(text, position.x, position.y, layer);
	}
}
