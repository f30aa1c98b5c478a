/*
 * Loads font descriptions from XML files under res/fonts and caches one SpriteFont per name.
 * getFont registers element classes for the font, chars and char tags, lets every other tag become
 * a SpriteFontLoaderElementAny, parses the file, gathers each char element's glyph keyed by its
 * character and builds the font with a shader looked up under the same name. Failures are logged
 * and return null.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Font;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;
import com.galverio.engine.common.SpriteFontGlyph;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Loader for sprite fonts. Loads and caches the font with the given name from the "res/fonts" folder.
 */
public class SpriteFontLoader
{
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static SpriteFontLoader instance;
  /**
   * Keyed by the name passed to getFont, not by the file path.
   */
  private HashMap<String,SpriteFont> fonts = new HashMap<String, SpriteFont>();

  public static SpriteFontLoader getInstance()
  {
    if (instance == null)
    {
      instance = new SpriteFontLoader();
    }
    return instance;
  }

  /**
   * Load font (if not already loaded) from file.
   *
   * @param source Name of the file to load font from, located in the res/fonts/ directory
   */
  public Font getFont(String source)
  {
    if (!fonts.containsKey(source))
    {
      String filename = "res/fonts/" + source + ".xml";
      try
      {
        XMLtp_2 parser = new XMLtp_2();
        parser.addElement("font", SpriteFontLoaderElementFont.class);
        parser.addElement("char", SpriteFontLoaderElementChar.class);
        parser.addElement("chars", SpriteFontLoaderElementChars.class);
        // Tags without a registered class become elements that ignore their attributes and
        // children, so they do not fail the parse.
        parser.setAutoGenerateElement(SpriteFontLoaderElementAny.class);
        Element root = parser.process(new InputStreamReader(Resources.instance.open(filename)));

        assert root instanceof SpriteFontLoaderElementFont;

        SpriteFontLoaderElementFont fontRoot = (SpriteFontLoaderElementFont) root;

        HashMap<Character, SpriteFontGlyph> glyphs = new HashMap<Character, SpriteFontGlyph>();
        for (SpriteFontLoaderElementChar se : fontRoot.spriteFontLoaderElementChars.chars)
        {
          // A later char with the same id replaces an earlier one in the map.
          glyphs.put(se.c, se.spriteFontGlyph);
        }

        // The font name doubles as the shader name, so each font needs a shader available under
        // the same name as its XML file.
        SpriteFont font = new SpriteFont(ShaderLoader.getInstance().getShader(source), glyphs);
        fonts.put(source, font);
        return font;
      }
      catch (IOException e)
      {
        Log.error("Cannot load font from " + filename);
        // Nothing is cached on failure, so each later call for this name tries the file again.
        return null;
      }
      catch (XMLException e)
      {
        Log.error("Cannot parse font definition in " + filename, e);
        return null;
      }
      catch (IllegalArgumentException e)
      {
        Log.error("Error initializing font definition parser.", e);
        return null;
      }
      catch (NoSuchMethodException e)
      {
        Log.error("Error initializing font definition parser.", e);
        return null;
      }
    }
    else
      return fonts.get(source);
  }
}
