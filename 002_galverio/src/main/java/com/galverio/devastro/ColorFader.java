/*
 * Linear RGBA fade from a source to a target colour, advanced by one tick per update call.
 * Progress is stepSize times tick, and the target is returned once it reaches 1.
 */
package com.galverio.devastro;

public class ColorFader {

	private int sourceColor;
	private int targetColor;
	private float stepSize; /* fade speed */
	private int tick;
	
	public void setColors(int sourceColor, int targetColor) {
		this.sourceColor = sourceColor;
		this.targetColor = targetColor;
	}
	
	public void setStepSize(float stepSize) {
		this.stepSize = stepSize;
	}

	public void force() {
		// Jumps to the end: with stepSize 0.3, tick becomes ceil(3.33) = 4, and 0.3 * 4 = 1.2
		// counts as finished.
		tick = (int) Math.ceil(1 / stepSize);
	}

	public void reset() {
		tick = 0;
	}

	public void update() {
		tick++;
	}

	public boolean finished() {
		return stepSize * tick >= 1;
	}

	public int getCurrentColor() {
		if (finished())
			return targetColor;

		int rs = Color.getRed(sourceColor);
		int gs = Color.getGreen(sourceColor);
		int bs = Color.getBlue(sourceColor);
		int as = Color.getAlpha(sourceColor);

		int rt = Color.getRed(targetColor);
		int gt = Color.getGreen(targetColor);
		int bt = Color.getBlue(targetColor);
		int at = Color.getAlpha(targetColor);

		// For example, red fading from 0 to 255 with stepSize 0.1 at tick 3 gives (int) 76.5 = 76.
		int r = (int) (rs + (rt - rs) * stepSize * tick);
		int g = (int) (gs + (gt - gs) * stepSize * tick);
		int b = (int) (bs + (bt - bs) * stepSize * tick);
		int a = (int) (as + (at - as) * stepSize * tick);

		return Color.create(r, g, b, a);
	}
	
}
