/*
 * ExitSearch outcome: found flag, exit position and the offset vector used.
 */
package com.galverio.devastro;

public class ExitSearchResult {

	public boolean found;
	public Point position;
	public Vector2d direction;
	
}
