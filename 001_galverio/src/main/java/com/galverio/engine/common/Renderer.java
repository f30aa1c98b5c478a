package com.galverio.engine.common;

/**
 * Abstract rendering back end reached through a static instance. It covers setup, virtual and
 * physical screen sizes, orthographic view, texture creation and upload, screenshots and sprite
 * drawing.
 */
public abstract class Renderer {
	/**
	 * RoundedCorners, Screenshot and the transition effects reach the renderer only through this
	 * field, so it must be assigned before those classes are used.
	 */
	public static Renderer instance;
	
	public abstract void initialize();
	
	public abstract void makeTextureUsageSnapshot();
	
	public abstract int getMaxTextureSize();
	
	public abstract void printStatistics();
	
	public abstract void setVirtualSize(int width, int height);
	public abstract void setPhysicalSize(int width, int height);
	
	public abstract int width();
	public abstract int height();
	
	public abstract int physicalWidth();
	public abstract int physicalHeight();
	public abstract int physicalMargin();
	public abstract int physicalMarginY();
	
	public abstract void setupOrthoView();
	
	public abstract Texture createTexture(int width, int height);
	public abstract void uploadTextureData(Texture texture, Image image, int texturePositionX, int texturePositionY);

	public abstract Image getScreenshot();
	public abstract Image getScreenshot(int x, int y, int w, int h);
	
	public abstract void draw(Sprite sprite);
	public abstract void render();
}
