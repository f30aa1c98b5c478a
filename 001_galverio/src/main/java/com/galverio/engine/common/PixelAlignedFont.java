/*
 * Wraps another Font and changes only drawing: coordinates are rounded to whole pixels and text
 * goes one layer above the requested one, while cursor, fit, height and width pass straight
 * through.
 */
package com.galverio.engine.common;

public class PixelAlignedFont implements Font {
	private Font delegate;
	public PixelAlignedFont(Font font) {
		this.delegate = font;
	}

	@Override
	public void draw(String text, float x, float y, int layer, float scale, float opacity, float kerning) {
		// For example, x 10.6 and layer 5 draw at x 11 on layer 6.
		delegate.draw(text, Math.round(x), Math.round(y), layer + 1, scale, opacity, kerning);
	}

	@Override
	public char cursor() {
		return delegate.cursor();
	}

	@Override
	public int fit(String text, float width, float scale, float kerning) {
		return delegate.fit(text, width, scale, kerning);
	}

	@Override
	public float height(float scale) {
		return delegate.height(scale);
	}

	@Override
	public float width(String text, float scale, float kerning) {
		return delegate.width(text, scale, kerning);
	}
}
