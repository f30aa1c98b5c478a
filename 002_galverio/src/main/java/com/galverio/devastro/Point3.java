/*
 * Holds three public float coordinates, set by its only constructor.
 */
package com.galverio.devastro;

/**
 * Mutable 3D point.
 */
public class Point3
{
	public float x;
	public float y;
	public float z;

	public Point3(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
