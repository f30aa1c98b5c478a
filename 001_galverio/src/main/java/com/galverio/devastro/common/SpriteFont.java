/*
 * Renders text from a glyph atlas. The constructor turns each glyph into one frame of a single
 * SpriteDefinition whose shader holds the atlas texture, and remembers which frame index belongs
 * to which glyph. width, fit and draw all step through the text by each glyph's xAdvance plus
 * spacing, times scale, and skip characters that have no glyph. draw builds a short-lived Sprite
 * per glyph and hands it straight to the renderer.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Font;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.SpriteFontGlyph;

import java.util.HashMap;

public class SpriteFont implements Font
{
  private HashMap<Character, SpriteFontGlyph> glyphs;
  private SpriteDefinition spriteDefinition;

  /**
   * Frame index for each glyph, filled once in load and read by draw to pick the sprite frame.
   */
  private HashMap<SpriteFontGlyph,Integer> glyphToSpriteFrameMap;

  /**
   * Height of the tallest glyph, computed in load; height() returns it as stored.
   */
  private float maxGlyphHeight;

  public SpriteFont(Shader shader, HashMap<Character, SpriteFontGlyph> glyphs)
  {
    this.glyphs = glyphs;
    load(shader);
  }

  private void load(Shader texture)
  {
    glyphToSpriteFrameMap = new HashMap<SpriteFontGlyph, Integer>();

    spriteDefinition = new SpriteDefinition();
    spriteDefinition.setShader(texture);

    // Glyph coordinates are in pixels; dividing by the atlas size gives texture coordinates from 0
    // to 1, e.g. a glyph at x=64 in a 256-pixel-wide atlas starts at 0.25.
    int atlasWidth = texture.texture.source.width;
    int atlasHeight = texture.texture.source.height;

    maxGlyphHeight = 0;

    for (Character c: glyphs.keySet())
    {
      SpriteFontGlyph g = glyphs.get(c);
      SpriteFrame f = new SpriteFrame();
      f.textureUpperLeft = new Point(g.x / atlasWidth, g.y / atlasHeight);
      f.textureLowerRight = new Point(g.x / atlasWidth + g.width / atlasWidth, g.y / atlasHeight + g.height / atlasHeight);
      f.relativePosition = new Point(g.xOffset, g.yOffset);
      f.width = g.width;
      f.height = g.height;
      int frame = spriteDefinition.addFrame(f);

      maxGlyphHeight = Math.max(g.height, maxGlyphHeight);

      glyphToSpriteFrameMap.put(g, frame);
    }
  }

  @Override
  public float width(String text, float scale, float spacing)
  {
    float w = 0;
    for (int i = 0; i < text.length(); i++)
    {
      w += advance(text.charAt(i), scale, spacing);
    }

    return w;
  }

  protected float advance(Character c, float scale, float spacing)
  {
    // Characters missing from the font take no width, which matches draw, where they are skipped
    // without moving the pen.
    if (!glyphs.containsKey(c))
    {
      return 0;
    }
    else
    {
      return (glyphs.get(c).xAdvance + spacing) * scale;
    }
  }

  @Override
  public float height(float scale)
  {
    return maxGlyphHeight;
  }

  @Override
  public int fit(String text, float maxWidth, float scale, float spacing)
  {
    int i = 0;
    float w = 0;
    // Counts how many leading characters fit: a character is taken only if the running width plus
    // its advance stays within maxWidth. With maxWidth 10 and advances 4, 4, 4, it stops after two
    // because 8 + 4 > 10, and returns 2.
    for (; i + 1 <= text.length(); i++)
    {
      // Stops once the line is exactly full, so zero-width characters after that point are not
      // counted.
      if (w >= maxWidth)
      {
        break;
      }

      float wi = advance(text.charAt(i), scale, spacing);

      if (w + wi > maxWidth)
      {
        break;
      }

      w += wi;
    }

    return i;
  }

  @Override
  public void draw(String text, float x, float y, int layer, float scale, float opacity, float spacing)
  {
    float currentPos = x;

    for (int i = 0; i < text.length(); i++)
    {
      Character c = text.charAt(i);
      if (glyphs.containsKey(c))
      {
        SpriteFontGlyph glyph = glyphs.get(c);
        // Each glyph gets a new Sprite on the shared definition, placed at the pen position; its
        // frame's relativePosition holds the glyph offsets.
        Sprite s = new Sprite(spriteDefinition);
        s.setCurrentFrame(glyphToSpriteFrameMap.get(glyph));
        s.setPosition(currentPos, y);
        s.setLayer(layer);
        s.setScale(scale, scale);
        s.setOpacity(opacity);

        Renderer.instance.drawSprite(s);

        // The pen moves by the same amount advance() reports, keeping draw in step with width()
        // and fit().
        currentPos += (glyph.xAdvance + spacing) * scale;
      }
    }
  }

  @Override
  public char cursor()
  {
    return '|';
  }
}
