package com.galverio.devastro;

/**
 * 2D point with integer coordinates, e.g. a map sector position.
 */
public class PointInt
{
	/**
	 * There is no equals override, so equal coordinates do not make equal keys.
	 */
	public int x;
	public int y;

	public PointInt(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
