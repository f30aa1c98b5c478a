package com.galverio.devastro.common;

import com.galverio.engine.common.Image;

/**
 * Renderer interface. Defines rendering of the game.
 */
public abstract class Renderer {
	/**
	 * This must be assigned before any actor renders; actors call drawSprite through it directly.
	 */
	public static Renderer instance;

	/** Initializes internal structures. */
	public abstract void initialize();

	/** Returns screen fader. */
	public abstract ColorFader getColorFader();

	/** Sets virtual size (current). */
	public abstract void setVirtualSize(int width, int height);

	/** Sets physical size (current). */
	public abstract void setPhysicalSize(int width, int height);

	public abstract int width();

	public abstract int height();

	public abstract int physicalWidth();

	public abstract int physicalHeight();

	public abstract int physicalMargin();

	public abstract int physicalMarginY();

	/** Setup ortho view for GUI. */
	public abstract void setupOrthoView();

	/** Creates texture out of image. */
	public abstract Texture createTexture(Image image);

	/** Destroys texture. */
	public abstract void destroyTexture(int textureId);

	/** Creates screenshot image. */
	public abstract Image getScreenshot();

	/** Reloads textures. */
	public abstract void reload();

	/** Clears all sprites and text. */
	public abstract void flush();

	/**
	 * The sprite is drawn with its current position, scale and frame, so callers set those first.
	 */
	public abstract void drawSprite(Sprite sprite);

	/** Update renderer. */
	public abstract void update();

	/** Render scene. */
	public abstract void render();
}
