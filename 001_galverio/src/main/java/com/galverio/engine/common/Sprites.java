package com.galverio.engine.common;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import org.simpleframework.xml.core.Persister;

public class Sprites {

	private static HashMap<String, SpriteDefinition> definitions = new HashMap<String, SpriteDefinition>();

	public static Collection<String> list() {
		TextureAtlas atlas = Dependency.get(TextureAtlas.class);
		HashSet<String> names = new HashSet<String>();
		names.addAll(definitions.keySet());
		names.addAll(atlas.getSliceNames());
		return names;
	}

	/**
	 * Obtain a named SpriteDefinition.
	 * 
	 * If the definition does not exist as a predefined sprite,
	 * then the underlying texture slice will be used to construct one, if
	 * it exists in the Atlas.
	 * 
	 * This method only ever looks for the definition once. Subsequent
	 * loads are cached.
	 * 
	 * @param name The name of the sprite or the slice name to construct a sprite from
	 * @return A SpriteDefinition from any available source
	 */
	public static SpriteDefinition get(String name) {
		// A null result is cached too, so a missing sprite is never looked up again.
		if (!definitions.containsKey(name)) {
			SpriteDefinition definition = read(filename(name));
			if (definition == null) {
				definition = createFromSlice(name);
			}
			definitions.put(name, definition);
		}
		return definitions.get(name);
	}

	private static String filename(String name) {
		return "res/sprites/" + name + ".xml";
	}

	private static SpriteDefinition createFromSlice(String name) {
		TextureAtlas atlas = Dependency.get(TextureAtlas.class);
		// The slice must be added and committed before getSlice can return it.
		atlas.add(name);
		atlas.commit();
		Slice slice = atlas.getSlice(name);

		if (slice != null) {
			setSliceDimensions(slice);

			SpriteFrame frame = new SpriteFrame();
			frame.name = name;
			frame.slice = slice;
			SpriteDefinition definition = new SpriteDefinition();
			definition.frames.add(frame);
			// Writes the XML, so later runs read it instead of rebuilding it.
			save(definition, filename(name));
			Log.debug("Created SpriteDefinition " + name + " from slice.");
			return definition;
		} else {
			return null;
		}
	}

	/*
	 * Reads sprite definition from xml source. Internal use only.
	 */
	private static SpriteDefinition read(String filename) {
		SpriteDefinition definition;
		try {
			definition = new Persister().read(SpriteDefinition.class, Resources.instance.open(filename), false);
		} catch (Exception e) {
			Log.error("Error loading sprite definition from " + filename, e);
			return null; // sprite definition wasn't found, or the layout was bad.
		}

		TextureAtlas atlas = Dependency.get(TextureAtlas.class);

		for (SpriteFrame frame : definition.frames) {
			atlas.add(frame.name);
			atlas.commit();
			frame.slice = atlas.getSlice(frame.name);
			if (frame.slice == null) {
				Log.warn("Slice " + frame.name + " not found, skipping.");
				// A frame with no slice stays in the list with a null slice.
				continue;
			}
			setSliceDimensions(frame.slice);
		}

		if (definition.frames.size() == 0) {
			Log.warn("Sprite loaded from " + filename + " has no valid frames.");
		}
		return definition;
	}

	/*
	 * Set slice dimensions from texture. Internal use only.
	 */
	protected static void setSliceDimensions(Slice slice) {
		// Converts the normalized coordinate span back to pixels using the texture size.
		slice.width = (slice.textureLowerRight.x - slice.textureUpperLeft.x) * slice.texture.width;
		slice.height = (slice.textureLowerRight.y - slice.textureUpperLeft.y) * slice.texture.height;
	}

	public static boolean save(SpriteDefinition definition, String filename) {
		try {
			new Persister().write(definition, new File(filename));
			return true;
		} catch (Exception e) {
			Log.error("Error saving sprite definition to " + filename, e);
			return false;
		}
	}
}
