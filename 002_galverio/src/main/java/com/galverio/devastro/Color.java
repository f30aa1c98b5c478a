package com.galverio.devastro;

/**
 * Helpers for colors packed into one int as RGBA, red in the highest byte and alpha in the lowest.
 */
public class Color
{
	public static final int WHITE = create(255, 255, 255, 255);
	public static final int RED = create(255, 0, 0, 255);
	/** Fully transparent black. */
	public static final int NONE = create(0, 0, 0, 0);

	/* Each component is 0..255. */
	public static int create(int r, int g, int b, int a)
	{
		// Masking keeps out-of-range values from spilling into the next byte: a red of 256 gives
		// 0.
		return (r & 0xff) << 24 | (g & 0xff) << 16 | (b & 0xff) << 8 | (a & 0xff);
	}

	public static int getRed(int color)
	{
		// >>> brings in zeros, so red is 0..255 without a mask; >> would make red 128 and up
		// negative.
		return color >>> 24;
	}

	public static int getGreen(int color)
	{
		return (color >>> 16) & 0xff;
	}

	public static int getBlue(int color)
	{
		return (color >>> 8) & 0xff;
	}

	public static int getAlpha(int color)
	{
		return color & 0xff;
	}
}
