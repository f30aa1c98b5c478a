/*
 * Draws a resizable caption frame from nine sprite pieces: a stretched center, four stretched
 * edges and four fixed corners, around a content area whose size is set beforehand.
 * setContentWidth and setContentHeight give the content size and setRelativePosition gives an
 * offset. render places every piece relative to the screen position plus that offset, draws them,
 * and returns where the content should start. Corners and borders are laid out as 8 units thick.
 */
package com.galverio.devastro;

public class ComicsBoxCaption implements ComicsBox {
	
	private SpriteInstance sprites[];

	/**
	 * render reads the pieces by index in this order, for example index 0 as the center and 4 as
	 * the top-left corner, so reordering the names moves the pieces on screen.
	 */
	private static String captionSpriteNames[] = new String[] { // make sure to load sprites in this particular order 
		"caption-inside",
		"caption-bottom",
		"caption-left-bottom",
		"caption-left",
		"caption-left-top",
		"caption-top",
		"caption-right-top",
		"caption-right",
		"caption-right-bottom",
	};

	/**
	 * Offset added to the screen position at the start of every render call.
	 */
	private float dx = 0;
	private float dy = 0;
	
	private float contentWidth;
	private float contentHeight;

	public ComicsBoxCaption() {
		loadSprites();
	}
		
	@Override
	public void setContentWidth(float width) {
		this.contentWidth = width;
	}

	@Override
	public void setContentHeight(float height) {
		this.contentHeight = height;
	}

	private void loadSprites() {
		sprites = new SpriteInstance[captionSpriteNames.length];
		for (int i = 0; i < captionSpriteNames.length; ++i) {
			Sprite sprite = SpriteLoader.getInstance().getSprite(captionSpriteNames[i]);
			sprites[i] = new SpriteInstance(sprite);
			sprites[i].setLayer(Layer.CAPTION);
		}
	}
		
	@Override
	public Point render(Point screenPosition) {
		Point position = new Point(screenPosition);

		position.x += dx;
		position.y += dy;

		// inside
		sprites[0].setPosition(position.x + 8, position.y + 8);
		// Scaling by content/8 stretches an 8-unit piece to cover the content, e.g. content 64x24
		// gives a scale of 8x3.
		sprites[0].setScale(contentWidth / 8, contentHeight / 8);

		// bottom
		sprites[1].setPosition(position.x + 8, position.y + 8 + contentHeight);
		sprites[1].setScale(contentWidth / 8, 1);

		// left-bottom
		sprites[2].setPosition(position.x, position.y + 8 + contentHeight);

		// left
		sprites[3].setPosition(position.x, position.y + 8);
		// The vertical edges stretch by contentHeight / 4, e.g. a content height of 24 gives a
		// vertical scale of 6.
		sprites[3].setScale(1, contentHeight / 4);

		// left-top
		sprites[4].setPosition(position);
		
		// top
		sprites[5].setPosition(position.x + 8, position.y);
		sprites[5].setScale(contentWidth / 8, 1);

		// right-top
		sprites[6].setPosition(position.x + 8 + contentWidth, position.y);

		// right
		sprites[7].setPosition(position.x + 8 + contentWidth, position.y + 8);
		sprites[7].setScale(1, contentHeight / 4);

		// right-bottom
		sprites[8].setPosition(position.x + 8 + contentWidth, position.y + 8 + contentHeight);

		// All nine pieces are drawn only after every position and scale is set.
		for (SpriteInstance spriteInstance : sprites) {
			Renderer.drawSprite(spriteInstance);
		}
		
		// The returned point is the inner top-left corner, past the 8-unit border, where the
		// caller starts drawing text.
		position.x += 8;
		position.y += 8;
		
		return position;
	}

	@Override
	public float getWidth() {
		// Content plus an 8-unit border on each side, e.g. 64 wide content gives 80.
		return contentWidth + 8 + 8;
	}

	@Override
	public float getHeight() {
		return contentHeight + 8 + 8;
	}

	@Override
	public void setRelativePosition(float dx, float dy) {
		this.dx = dx;
		this.dy = dy;
	}

}
