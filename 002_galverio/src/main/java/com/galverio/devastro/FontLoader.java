/*
 * Loads fonts by name on first request and caches them in a single shared instance. The XML at
 * res/fonts/<name>.xml is parsed into char elements, their glyphs are collected by character, and
 * the result is paired with the shader of the same name. Any load or parse failure is logged and
 * returns null without caching, so a later call tries the file again.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class FontLoader
{
	private static FontLoader instance;
	private HashMap<String, Font> fonts;
	
	public FontLoader ()
	{
		fonts = new HashMap<String,Font>();
	}
	
	public static FontLoader getInstance ()
	{
		if (instance == null)
			instance = new FontLoader();
		return instance;
	}
	
	public Font getFont (String fontName)
	{
		if (fonts.containsKey(fontName) == false)
		{
			String filename = "res/fonts/" + fontName + ".xml";
			try
			{
				XMLtp_2 parser = new XMLtp_2();
				parser.addElement("font", FontLoaderElementFont.class);
				parser.addElement("char", FontLoaderElementChar.class);
				// Elements other than font and char are built as FontLoaderElementAny, which drops
				// their attributes, so extra sections of the file do not stop parsing.
				parser.setAutoGenerateElement(FontLoaderElementAny.class);
				Element root = parser.process(new InputStreamReader(Resources.open(filename)));
				assert root instanceof FontLoaderElementFont;
				FontLoaderElementFont fontElement = (FontLoaderElementFont)root;

				HashMap<Character, FontGlyph> glyphs = new HashMap<Character, FontGlyph>();
				for (FontLoaderElementChar fontLoaderElementChar : fontElement.chars) {
					// A repeated character id replaces the earlier glyph.
					glyphs.put(fontLoaderElementChar.c, fontLoaderElementChar.fontGlyph);
				}

				Font font = new Font(ShaderLoader.getInstance().getShader(fontName), glyphs);
				fonts.put(fontName, font);
				return font;
			}
			catch (IOException e)
			{
				Logger.getRootLogger().error("Cannot load font from " + filename);
				return null;
			}
			catch (XMLException e)
			{
				Logger.getRootLogger().error("Cannot parse font definition in " + filename, e);
				return null;
			}
			catch (IllegalArgumentException e)
			{
				Logger.getRootLogger().error("Error initializing font definition parser.", e);
				return null;
			}
			catch (NoSuchMethodException e)
			{
				Logger.getRootLogger().error("Error initializing font definition parser.", e);
				return null;
			}
		}
		else
			return fonts.get(fontName);
	}
}
