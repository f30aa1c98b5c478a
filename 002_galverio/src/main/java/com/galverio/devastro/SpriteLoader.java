/*
 * Lazily loads sprite definitions from XML files under res/sprites/ and caches them by file name
 * without the .xml extension. The preloader path lists those files, and preload then walks one
 * slice of that list and calls getSprite for each name, so the cache fills before the sprites are
 * used. On its first request for a name, getSprite calls loadSprite, which maps three tag names to
 * element classes, parses the file, builds a Sprite, turns frame pixel corners into fractions of
 * the shader's texture and scales collision boxes. Load failures are logged and give a null
 * Sprite, which is cached under that name like any other result.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.log4j.Logger;

import java.util.Arrays;

public class SpriteLoader implements Preloader  {
	
	/**
	 * Created by the first getInstance call and shared afterwards.
	 */
	private static SpriteLoader instance = null;
	
	/**
	 * May hold null for a name whose load failed.
	 */
	private HashMap<String, Sprite> sprites;
	
	private SpriteLoader() {
		sprites = new HashMap<String, Sprite>();
	}
	
	public static SpriteLoader getInstance() {
		if (instance == null)
			instance = new SpriteLoader();
		return instance;
	}
	
	@Override
	public PreloadContext preloadInitialize() {
		// Keeps only names ending in .xml, which lets preload strip a fixed four-character suffix.
		ResourceFilter filter = new ResourceFilter() {
			@Override public boolean accept(String item) {
				return item.endsWith(".xml");
			}
		};
		return new PreloadContext(Resources.dirList("res/sprites/", filter), "Sprites");
	}
	
	@Override
	public void preload(PreloadContext preloadContext, final int offset, int count) {
		// Handles items offset through offset+count-1; the caller must keep that range within
		// preloadContext.items.
		for (int i = offset; i < offset + count; i++) {
			String filename = preloadContext.items[i];
			// Removes the ".xml" suffix, e.g. "ship.xml" becomes "ship", the key getSprite uses.
			String spriteName = filename.substring(0, filename.length() - 4);
			// Called only to load and cache the sprite; the returned value is discarded.
			getSprite(spriteName);
		}
	}
	
	public void addSprite(Sprite sprite, String name) {
		// Replaces any sprite already stored under this name, including one loaded from a file.
		sprites.put(name, sprite);
	}

	public Sprite getSprite(String name) {
		// Uses containsKey rather than a null test, so a name cached as null after a failed load
		// returns null without another load attempt.
		if (!sprites.containsKey(name)) {
			Sprite sprite = loadSprite("res/sprites/" + name + ".xml");
			sprites.put(name, sprite);
			return sprite;
		}
		else
			return sprites.get(name);
	}
	
	public String[] getSpriteNames() {
		// The map's key order is unspecified, so the names are sorted before they are returned.
		String[] names = new String[sprites.size()];

		int index = 0;
		for (String name : sprites.keySet())
			names[index++] = name;
		
		Arrays.sort(names, new CompareStringsAlphabetical());
		return names;
	}
	
	private Sprite loadSprite(String filename) {
		try {
			XMLtp_2 parser = new XMLtp_2();
			// The parser creates an instance of the mapped class for each matching tag; the root
			// tag is expected to be sprite.
			parser.addElement("sprite", SpriteLoaderElementSprite.class);
			parser.addElement("frame", SpriteLoaderElementFrame.class);
			parser.addElement("box", SpriteLoaderElementBox.class);
			Element root = parser.process(new InputStreamReader(Resources.open(filename)));
			// The assert runs only with assertions enabled; otherwise a root of another type fails
			// at the cast with a ClassCastException, which none of the catch blocks below handle.
			assert(root instanceof SpriteLoaderElementSprite);
			SpriteLoaderElementSprite spriteElement = (SpriteLoaderElementSprite)root;
			
			Sprite sprite = new Sprite();
			// The shader has to be set first, because the next lines read its texture size.
			sprite.setShader(ShaderLoader.getInstance().getShader(spriteElement.shaderName));
			sprite.setScaleHorizontal(spriteElement.scaleHorizontal);
			sprite.setScaleVertical(spriteElement.scaleVertical);
			float textureWidth = sprite.shader.texture.source.getWidth();
			float textureHeight = sprite.shader.texture.source.getHeight();
			
			for (SpriteLoaderElementFrame frameElement : spriteElement.frames) {
				// Width and height come from the raw pixel corners, so they must be computed
				// before the divisions. Example: x1=32 and x2=96 give width 64; on a
				// 256-pixel-wide texture x1 then becomes 0.125 and x2 becomes 0.375.
				frameElement.spriteFrame.width = frameElement.spriteFrame.textureLowerRight.x - frameElement.spriteFrame.textureUpperLeft.x;
				frameElement.spriteFrame.height = frameElement.spriteFrame.textureLowerRight.y - frameElement.spriteFrame.textureUpperLeft.y;
				frameElement.spriteFrame.textureUpperLeft.x /= textureWidth;
				frameElement.spriteFrame.textureUpperLeft.y /= textureHeight;
				frameElement.spriteFrame.textureLowerRight.x /= textureWidth;
				frameElement.spriteFrame.textureLowerRight.y /= textureHeight;
				sprite.addFrame(frameElement.spriteFrame);
			}
			for (SpriteLoaderElementBox boxElement : spriteElement.boxes) {
				// Boxes are given in unscaled units and are multiplied by the sprite scale. With
				// scalex 2, x=5 and width=10 become 10 and 20.
				boxElement.box.position.x *= spriteElement.scaleHorizontal;
				boxElement.box.position.y *= spriteElement.scaleVertical;
				boxElement.box.width *= spriteElement.scaleHorizontal;
				boxElement.box.height *= spriteElement.scaleVertical;
				sprite.addBox(boxElement.box);
			}
			
			return sprite;
		}
		catch (IOException e) {
			Logger.getRootLogger().error("Cannot load sprite from " + filename, e);
			return null;
		}
		catch (XMLException e) {
			Logger.getRootLogger().error("Cannot parse sprite definition in " + filename, e);
			return null;
		}
		catch (IllegalArgumentException e) {
			// Because NumberFormatException from Float.valueOf is a subclass of
			// IllegalArgumentException, it is also logged here if it reaches this method.
			Logger.getRootLogger().error("Error initializing sprite definition parser.", e);
			return null;
		}
	}

}
