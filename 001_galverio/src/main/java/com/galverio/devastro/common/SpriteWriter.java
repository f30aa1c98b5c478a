/*
 * Serialises a sprite definition into an XML document and writes it to res/sprites/<name>.xml,
 * logging whether the write succeeded. The root element carries shader, name and both scale
 * factors. One box element follows per collision box, in unscaled units, and one frame element per
 * animation frame, with corners in source-texture pixels.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Xml;

public class SpriteWriter {
    public static boolean saveSprite(SpriteDefinition sprite, String name) {
        Xml root = new Xml("sprite");
        root.addAttribute("shader", sprite.getShader().name);
        root.addAttribute("name", name);
        // The scale factors are written beside the boxes because each box value below is divided
        // by them.
        root.addAttribute("scalex", sprite.getScaleHorizontal());
        root.addAttribute("scaley", sprite.getScaleVertical());
        for (SpriteBox box : sprite.getBoxes(null)) {
            Xml boxElement = root.addElement("box");
            // Boxes are held in scaled units, so dividing by the scale writes the unscaled size,
            // e.g. x 40 with scalex 2 is saved as 20.
            boxElement.addAttribute("x", box.x / sprite.getScaleHorizontal());
            boxElement.addAttribute("y", box.y / sprite.getScaleVertical());
            boxElement.addAttribute("width", box.width / sprite.getScaleHorizontal());
            boxElement.addAttribute("height", box.height / sprite.getScaleVertical());
            boxElement.addAttribute("type", box.type.toString());
        }
        for (int i = 0; i < sprite.getNumFrames(); i++) {
            Xml frameElement = root.addElement("frame");
            // Frame corners are stored as texture fractions, so multiplying by the source texture
            // size gives pixel coordinates, e.g. 0.25 on a 512-wide texture is 128.
            // The half-pixel inset applied when loading is removed so the saved corners match the file.
            float x1 = sprite.getFrame(i).textureUpperLeft.x * sprite.shader.texture.source.width - 0.5f;
            float y1 = sprite.getFrame(i).textureUpperLeft.y * sprite.shader.texture.source.height - 0.5f;
            float x2 = sprite.getFrame(i).textureLowerRight.x * sprite.shader.texture.source.width + 0.5f;
            float y2 = sprite.getFrame(i).textureLowerRight.y * sprite.shader.texture.source.height + 0.5f;
            frameElement.addAttribute("x1", x1);
            frameElement.addAttribute("y1", y1);
            frameElement.addAttribute("x2", x2);
            frameElement.addAttribute("y2", y2);
            // The hotspot is written from the frame's relative position as it is, with no texture
            // or scale conversion.
            frameElement.addAttribute("hotspotx", sprite.getFrame(i).relativePosition.x);
            frameElement.addAttribute("hotspoty", sprite.getFrame(i).relativePosition.y);
        }
        // The name goes straight into the path, so it sets both the file name and the name
        // attribute written above.
        String filename = "res/sprites/" + name + ".xml";
        if (root.write(filename)) {
            Log.debug("Sprite definition saved to " + filename);
        } else {
            Log.error("Cannot write sprite definition to " + filename);
        }
        return true;
    }
}
