/*
 * When overlay rendering is enabled, outlines each box of a body on screen in white, one pixel
 * wide, at the body's screen position plus the box offset.
 */
package com.galverio.devastro;

public class BodyDebugOverlay {

	private final static int COLOR = Color.WHITE;

	public static void render(Body body, Camera camera) {

		if (OverlayRenderer.enabled()) {

			for (Box box: body.getBoxes()) {
				Point p1 = camera.gameToScreen(body.getPosition());
				p1.x += box.position.x;
				p1.y += box.position.y;

				Point p2 = new Point(p1.x + box.width, p1.y + box.height);
				OverlayRenderer.drawBox(p1, p2, 1, COLOR);
			}
			
		}
		
	}
	
}
