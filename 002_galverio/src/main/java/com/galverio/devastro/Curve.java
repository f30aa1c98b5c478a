package com.galverio.devastro;

/**
 * Curve. Class should be derived from Curve and return b() value in 
 * virtual method.
 *
 */
public abstract class Curve {
	
	/**
	 * Control points
	 */
	public Point[] pts;
	
	/**
	 * Cardinal spline basis function
	 * @param i index of control point
	 * @param t value in range [0, 1]
	 * @return Weight for corresponding control point
	 */
	protected abstract float b(int i, float t);
	
	/**
	 * Calculates point value within current segment of current curve
	 * @param i Number of spline
	 * @param t Position in spline segment. Values 0 to 1 refers to points
	 * belonging to current segment. Other values lower than zero or greater than one
	 * refers to points belonging to neighbour segments.
	 * @return Point value
	 */
	public Point p(int i, float t) {
		// Sums the four control points around segment i weighted by b; i must be between 2 and
		// pts.length - 2 or the array index fails.
		float x = 0;
		float y = 0;
		for (int cp = -2; cp <= 1; cp++) {
			x += b(cp, t) * pts[i + cp].x;
			y += b(cp, t) * pts[i + cp].y;
		}
		// Coordinates are rounded to whole numbers.
		return new Point(Math.round(x), Math.round(y));
	}
	
}
