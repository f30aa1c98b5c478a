package com.galverio.devastro;

public class FpsCounter
{
	private static float currentTime = 0;
	private static float lastTime = 0;
	private static int fps = 0;
	private static int lastFps = 0;
	private static ComicsTextRenderer caption = new ComicsTextRenderer(ComicsTextType.CAPTION);
	private static boolean enabled = false;
	 
	/**
	 * Tick the counter. Should be called once per frame.
	 */
	public static void tick ()
	{
		fps++;
		currentTime = Timer.getTime();
		// The reported rate is the number of ticks counted in the period since the last update,
		// which runs a little over one second.
		if (currentTime - lastTime > 1)
		{
			lastTime = currentTime;
			lastFps = fps;
			fps = 0;
		}
	}
	
	public static boolean enabled() {
		return enabled;
	}
	
	/**
	 * Returns the framerate (frames per second), counted over the last measurement period
	 * of about one second.
	 * @return Framerate in frames per second.
	 */
	public static int getFps ()
	{
		return lastFps;
	}
	
	public static void toggle () {
		enabled = !enabled;
	}
	
	public static void render () {
		if (enabled) {		
			caption.setText(lastFps + " FPS");
	
			// Keeps the caption right-aligned with a 20-pixel margin from the top-right corner.
			Point position = new Point(Renderer.getScreenWidth() - caption.getWidth() - 20, 20);
			caption.render(position);
		}
	}
}
