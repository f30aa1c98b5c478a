/*
 * Speech-bubble box built from ten sprites: a tail, a scaled interior and border pieces placed
 * around the content area. render applies the relative offset to the given screen point, lays the
 * pieces out from the bubble's bottom point, draws them and returns the interior's position, which
 * callers use to place content. Content width and height must be set before render for the layout
 * to match.
 */
package com.galverio.devastro;

public class ComicsBoxBubble implements ComicsBox {

	private static String[] bubbleSpriteNames = {
		"bubble-out",
		"bubble-inside",
		"bubble-bottom",
		"bubble-left-bottom",
		"bubble-left",
		"bubble-left-top",
		"bubble-top",
		"bubble-right-top",
		"bubble-right",
		"bubble-right-bottom"
	};

	private SpriteInstance[] sprites;
	private float dx = 0;
	private float dy = 0;
	private float contentWidth;
	private float contentHeight;

	public ComicsBoxBubble() {
		loadSprites();
	}

	public void setContentWidth(float contentWidth) {
		// Width never drops below 51, where the bottom border starts, so the bottom border's scale
		// stays non-negative.
		this.contentWidth = Math.max(51, contentWidth);
	}

	public void setContentHeight(float contentHeight) {
		this.contentHeight = contentHeight;
	}

	private void loadSprites() {
		sprites = new SpriteInstance[ComicsBoxBubble.bubbleSpriteNames.length];

		for (int i=0; i<ComicsBoxBubble.bubbleSpriteNames.length; i++) {
			Sprite sprite = SpriteLoader.getInstance().getSprite(
					ComicsBoxBubble.bubbleSpriteNames[i]);
			sprites[i] = new SpriteInstance(sprite);
			sprites[i].setLayer(Layer.BUBBLE);
		}
	}

	public Point render(Point screenPosition) {
		Point position = new Point(screenPosition);
		position.x += dx;
		position.y += dy;
		
		/* represents the bubble's bottom point */
		position.x += 10;
		// For example, a screen point of (100, 200) with no offset becomes (110, 187).
		position.y += (52-65);

		sprites[0].setPosition(position);
		sprites[1].setPosition(position.x, position.y - contentHeight);
		// Scaling by contentWidth/24 and contentHeight/24 stretches the interior to the content
		// size when its sprite is 24 pixels square.
		sprites[1].setScale(contentWidth / 24, contentHeight / 24);
		sprites[2].setPosition(position.x + 51, position.y);
		sprites[2].setScale((contentWidth - 51) / 8, 1);
		sprites[3].setPosition(position.x - 24, position.y);
		sprites[4].setPosition(position.x - 24, position.y - contentHeight);
		sprites[4].setScale(1, contentHeight / 16);
		sprites[5].setPosition(position.x - 24, position.y - 24 - contentHeight);
		sprites[6].setPosition(position.x , position.y - 24 - contentHeight);
		sprites[6].setScale(contentWidth / 24, 1);
		sprites[7].setPosition(position.x + contentWidth, position.y - 24
				- contentHeight);
		sprites[8].setPosition(position.x + contentWidth, position.y
				- contentHeight);
		sprites[8].setScale(1, contentHeight / 16);
		sprites[9].setPosition(position.x + contentWidth, position.y);

		for (SpriteInstance spriteInstance : sprites)
			Renderer.drawSprite(spriteInstance);

		position.y -= contentHeight;
		
		return position;
	}

	public float getWidth() {
		// Adds a 24-pixel border on each side.
		return contentWidth + 24 + 24;
	}

	public float getHeight() {
		// Adds the 52- and 13-pixel margins, so a content height of 100 gives 165.
		return contentHeight + 52 + 13;
	}

	public void setRelativePosition(float dx, float dy)
	{
		this.dx = dx;
		this.dy = dy;
	}
}
