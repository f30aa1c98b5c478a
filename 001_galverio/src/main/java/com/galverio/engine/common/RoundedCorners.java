package com.galverio.engine.common;

/**
 * Four corner sprites are built once when the class first loads and placed at the screen's four
 * corners. render() then draws them on the rounded-corner UI layer.
 */
public class RoundedCorners {
	private static Sprite[] cornerSprites = new Sprite[] {
		null, null, null, null
	};
	
	static {
		// Creating rounded corner sprites
		for (int i = 0; i < 4; i++) {
			cornerSprites[i] = new Sprite("rounded-corners-" + (i + 1));
			cornerSprites[i].layer = LayerUi.UI_ROUNDED_CORNERS;
		}
		
		cornerSprites[0].position.x = 0;
		cornerSprites[0].position.y = 0;

		// Screen size is read only once, during class loading. The renderer must therefore exist
		// before this class is first touched, and later size changes do not move the corners.
		cornerSprites[1].position.x = Renderer.instance.width();
		cornerSprites[1].position.y = 0;

		cornerSprites[2].position.x = 0;
		cornerSprites[2].position.y = Renderer.instance.height();
		
		cornerSprites[3].position.x = Renderer.instance.width();
		cornerSprites[3].position.y = Renderer.instance.height();
	}

	public static void render() {
		for (Sprite sprite: cornerSprites) {
			sprite.render();
		}
	}
}
