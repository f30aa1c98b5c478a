/*
 * Loads sprite definitions from XML files under res/sprites and caches them by name in a static
 * map shared by all callers. loadSprite parses sprite, frame and box tags into element objects,
 * then copies their data into a new SpriteDefinition. The shader is looked up by the sprite's
 * shader attribute, frames are converted from pixel corners into texture coordinates, and boxes
 * are multiplied by the sprite's scale. addSprite registers a definition directly and overwrites
 * any entry of the same name.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Static loader for sprites. Loads and caches the sprite with the given name from the "res/sprites" folder.
 */
public class SpriteLoader
{
  private static HashMap<String, SpriteDefinition> spriteDefinitions = new HashMap<String, SpriteDefinition>();

  public static void addSprite(SpriteDefinition def, String name)
  {
    spriteDefinitions.put(name, def);
  }

  public static SpriteDefinition getSprite(String source)
  {
    // A failed load returns null and that null is stored, so the file is not read again for this
    // name and later calls also get null.
    if (!spriteDefinitions.containsKey(source))
    {
      SpriteDefinition def = loadSprite("res/sprites/" + source + ".xml");
      spriteDefinitions.put(source, def);
      return def;
    }
    else
      return spriteDefinitions.get(source);
  }

  public static String[] getSpriteNames()
  {
    // Covers both loaded and added sprites, sorted in natural String order.
    ArrayList<String> keys = new ArrayList<String>(spriteDefinitions.keySet());
    Collections.sort(keys);
    String[] sortedKeys = new String[keys.size()];
    int i = 0;
    for (String key: keys)
    {
      sortedKeys[i++] = key;
    }
    return sortedKeys;
  }

  private static SpriteDefinition loadSprite(String sourceUrl)
  {
    try
    {
      XMLtp_2 parser = new XMLtp_2();
      parser.addElement("sprite", SpriteLoaderElementSprite.class);
      parser.addElement("frame", SpriteLoaderElementFrame.class);
      parser.addElement("box", SpriteLoaderElementBox.class);
      Element root = parser.process(new InputStreamReader(Resources.instance.open(sourceUrl)));

      // This check runs only with assertions enabled; otherwise a wrong root fails with
      // ClassCastException on the cast below.
      assert root instanceof SpriteLoaderElementSprite;

      SpriteLoaderElementSprite spriteRoot = (SpriteLoaderElementSprite) root;

      SpriteDefinition spriteDef = new SpriteDefinition();
      spriteDef.setShader(ShaderLoader.getInstance().getShader(spriteRoot.shaderName));
      spriteDef.setScaleHorizontal(spriteRoot.scaleHorizontal);
      spriteDef.setScaleVertical(spriteRoot.scaleVertical);

      // normalize the animation frames so that they start from the center of the pixel
      float texWidth = spriteDef.shader.texture.source.width;
      float texHeight = spriteDef.shader.texture.source.height;

      for (SpriteLoaderElementFrame frame : spriteRoot.frames)
      {
        // Width and height are taken in pixels before the corners are normalized; e.g. x1=10 and
        // x2=42 give a width of 32.
        frame.spriteFrame.width = frame.spriteFrame.textureLowerRight.x - frame.spriteFrame.textureUpperLeft.x;
        frame.spriteFrame.height = frame.spriteFrame.textureLowerRight.y - frame.spriteFrame.textureUpperLeft.y;
        frame.spriteFrame.textureUpperLeft.x = (frame.spriteFrame.textureUpperLeft.x + 0.5f) / texWidth;
        frame.spriteFrame.textureUpperLeft.y = (frame.spriteFrame.textureUpperLeft.y + 0.5f) / texHeight;
        // With a 256-pixel texture, x1=10 becomes 10.5/256 and x2=42 becomes 41.5/256, keeping
        // sampling half a pixel inside the frame edges.
        frame.spriteFrame.textureLowerRight.x = (frame.spriteFrame.textureLowerRight.x - 0.5f) / texWidth;
        frame.spriteFrame.textureLowerRight.y = (frame.spriteFrame.textureLowerRight.y - 0.5f) / texHeight;
        // Frames are added in file order, so a frame's index equals its position among the frame
        // tags.
        spriteDef.addFrame(frame.spriteFrame);
      }

      for (SpriteLoaderElementBox box : spriteRoot.boxes)
      {
        // Boxes are scaled once here; e.g. scalex=2 turns x=5, width=10 into x=10, width=20. Frame
        // sizes stay unscaled because SpriteDefinition.getWidth and getHeight apply the scale when
        // asked.
        box.box.x = box.box.x * spriteRoot.scaleHorizontal;
        box.box.y = box.box.y * spriteRoot.scaleVertical;
        box.box.width = box.box.width * spriteRoot.scaleHorizontal;
        box.box.height = box.box.height * spriteRoot.scaleVertical;
        spriteDef.addBox(box.box);
      }

      return spriteDef;
    }
    catch (IOException e)
    {
      Log.error("Cannot load sprite from " + sourceUrl, e);
      return null;
    }
    catch (XMLException e)
    {
      Log.error("Cannot parse sprite definition in " + sourceUrl, e);
      return null;
    }
    catch (IllegalArgumentException e)
    {
      Log.error("Error initializing sprite definition parser.", e);
      return null;
    }
  }
}
