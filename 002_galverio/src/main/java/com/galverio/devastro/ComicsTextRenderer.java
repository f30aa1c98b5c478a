/*
 * Lays out lines of text inside a comics box. The constructor picks a bubble or caption box and
 * the matching text layer. setText measures the lines with the small black font and passes the
 * width and height to the box. render lets the box draw itself and then draws each line from the
 * inner point the box returns.
 */
package com.galverio.devastro;

/**
 * A renderer class which draws a text enclosed in either speech bubble or a
 * caption.
 */
public class ComicsTextRenderer implements TextRenderer {

	private Font font = FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
	private String text[];
	private ComicsBox box;
	private Layer textLayer;

	public ComicsTextRenderer(ComicsTextType comicsTextType) {
		createBox(comicsTextType);
		setTextLayer(comicsTextType);
	}

	public ComicsTextRenderer(ComicsTextType comicsTextType, String text[]) {
		createBox(comicsTextType);
		setTextLayer(comicsTextType);
		setText(text);
	}

	private void createBox(ComicsTextType comicsTextType) {
		switch (comicsTextType) {
		case BUBBLE:
			box = new ComicsBoxBubble();
			break;
		case CAPTION:
			box = new ComicsBoxCaption();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void setText(String[] text) {
		// The box size is recomputed only here: the width is the widest line and the height is the
		// line count times the glyph height.
		this.text = text;
		box.setContentWidth(getContentWidth());
		box.setContentHeight(getContentHeight());
	}

	public void setTextLayer(ComicsTextType comicsTextType) {
		switch (comicsTextType) {
		case BUBBLE:
			this.textLayer = Layer.BUBBLE_TEXT;
			break;
		case CAPTION:
			this.textLayer = Layer.CAPTION_TEXT;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void setText(String text) {
		setText(new String[] { text });
	}

	@Override
	public void render(Point screenPosition) {
		// With null text, both before any setText and after clear, neither the box nor the text is
		// drawn.
		if (text != null) {
			Point position = box.render(screenPosition);
			for (String s : text) {
				font.drawText(s, position.x, position.y, textLayer);
				// Lines advance by the same glyph height that getContentHeight multiplies by, so
				// the lines fill the box height exactly.
				position.y += font.getMaxGlyphHeight();
			}
		}
	}

	private float getContentWidth() {
		float contentWidth = 0;
		if (text != null) {
			for (String s : text) {
				contentWidth = Math.max(contentWidth, font.getStringWidth(s));
			}
		}
		return contentWidth;
	}

	private float getContentHeight() {
		// E.g. 3 lines with a glyph height of 10 give 30.
		return text != null ? font.getMaxGlyphHeight() * text.length : 0;
	}

	@Override
	public float getWidth() {
		return box.getWidth();
	}

	@Override
	public float getHeight() {
		return box.getHeight();
	}

	@Override
	public void setRelativePosition(float dx, float dy) {
		box.setRelativePosition(dx, dy);
	}

	@Override
	public void clear() {
		// Only the text is dropped; the box keeps its last size, so getWidth and getHeight report
		// the old dimensions until the next setText.
		this.text = null;
	}
	
}
