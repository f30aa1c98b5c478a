/*
 * Receives each grid cell a line routine visits, given as y and then x.
 */
package com.galverio.devastro;

public interface BresenhamCallback {
	public abstract void addPoint(int y, int x);
}
