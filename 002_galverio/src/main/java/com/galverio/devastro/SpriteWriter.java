/*
 * Serialises a Sprite to res/sprites/<name>.xml as a sprite element with box and frame children.
 * It uses the attribute names that the loader's element classes accept.
 */
package com.galverio.devastro;

import org.apache.log4j.Logger;

public class SpriteWriter {

	/**
	 * Writes the format SpriteLoader reads, reversing its normalisation; returns false when
	 * writing fails, which is also logged.
	 */
	public static boolean saveSprite(Sprite sprite, String name) {
		//
		// Element structure
		//
		
		XmlWriterElement root = new XmlWriterElement("sprite");
		// The loader resolves this shader name, and the frame division on reload depends on that
		// shader's texture size.
		root.addAttribute("shader", sprite.getShader().name);
		// The file name is built from the same name, and that file name is the key SpriteLoader
		// uses.
		root.addAttribute("name", name);
		root.addAttribute("scalex", sprite.getScaleHorizontal());
		root.addAttribute("scaley", sprite.getScaleVertical());
		
		for (Box box : sprite.getBoxes()) {
			XmlWriterElement boxElement = root.addElement("box");
			// Dividing by the scale undoes the multiplication done on load: with scalex 2, a
			// stored x of 10 is written as 5. A scale of zero writes Infinity or NaN instead of
			// throwing.
			boxElement.addAttribute("x", box.position.x / sprite.getScaleHorizontal());
			boxElement.addAttribute("y", box.position.y / sprite.getScaleVertical());
			boxElement.addAttribute("width", box.width / sprite.getScaleHorizontal());
			boxElement.addAttribute("height", box.height / sprite.getScaleVertical());
		}
		
		for (int i = 0; i < sprite.getNumFrames(); i++) {
			XmlWriterElement frameElement = root.addElement("frame");
			// Corners are stored as texture fractions, so multiplying by the texture size gives
			// pixels again; 0.125 on a 256-wide texture is written as 32. Frame width and height
			// are not written because the loader recomputes them from the corners.
			float x1 = sprite.getFrame(i).textureUpperLeft.x * sprite.shader.texture.source.getWidth();
			float y1 = sprite.getFrame(i).textureUpperLeft.y * sprite.shader.texture.source.getHeight();
			float x2 = sprite.getFrame(i).textureLowerRight.x * sprite.shader.texture.source.getWidth();
			float y2 = sprite.getFrame(i).textureLowerRight.y * sprite.shader.texture.source.getHeight();
			frameElement.addAttribute("x1", x1);
			frameElement.addAttribute("y1", y1);
			frameElement.addAttribute("x2", x2);
			frameElement.addAttribute("y2", y2);
			// The hotspot is written unchanged because the loader does not transform it.
			frameElement.addAttribute("hotspotx", sprite.getFrame(i).relativePosition.x);
			frameElement.addAttribute("hotspoty", sprite.getFrame(i).relativePosition.y);
		}
		
		//
		// Write to XML file
		//
		
		String filename = "res/sprites/" + name + ".xml";
		// XmlWriter.write reports success as a boolean, and a false result is logged and returned.
		if (XmlWriter.write(root, filename))
			Logger.getRootLogger().debug("Sprite definition saved to " + filename);
		else {
			Logger.getRootLogger().error("Cannot write sprite definition to " + filename);
			return false;
		}

		return true;
	}
		
}
