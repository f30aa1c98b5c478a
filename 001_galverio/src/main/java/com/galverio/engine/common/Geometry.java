/*
 * Stateless 2D helpers for boxes, points, segments and circles, used for hit tests, distances and
 * movement. Boxes are half-open, so a point on the right or bottom edge is outside. The segment
 * tests build on sameSide, which checks one segment against the line through another;
 * lineIntersectingLine applies it in both directions. Positions are read through x() and y(),
 * while Point fields are read and moved directly.
 */
package com.galverio.engine.common;

public class Geometry {
	// Returns true if the point (x, y) lies inside the rectangular region.
	public static boolean pointInBox(float x, float y, Box box) {
		return x >= box.x && y >= box.y && x < box.x + box.width && y < box.y + box.height;
	}


	public static Point closestPointOnLine(Point p, Point la, Point lb) {
		// u is the projection of p onto la-lb as a fraction of its length; for p (1,1), la (0,0)
		// and lb (2,0) it is 2/4 = 0.5, giving (1,0).
		float u = ((p.x - la.x)*(lb.x - la.x) + (p.y - la.y)*(lb.y - la.y)) /
			((la.x - lb.x)*(la.x - lb.x) + (la.y - lb.y)*(la.y - lb.y));

		// Clamping u to 0..1 keeps the result on the segment, so points beyond an end map to that
		// end.
		if (u < 0) u = 0;
		if (u > 1) u = 1; 
		return new Point(la.x + u * (lb.x - la.x), la.y + u * (lb.y - la.y));
	}


	public static float angle(float x1, float y1, float x2, float y2) {
		// Signed angle in radians from the first vector to the second, from their cross and dot
		// products; (1,0) to (0,1) gives pi/2, and the reverse gives -pi/2.
		return (float)Math.atan2(x1 * y2 - y1 * x2, x1 * x2 + y1 * y2);
	}


	public static Box getBoundingBox(Iterable<Box> boxes) {
		// Stays null when boxes is empty, so the method returns null for no input.
		Box res = null;
		for (Box box : boxes) {
			if (res == null) {
				res = new Box(box);
			}
			// Extend to the left/top while keeping the right/bottom edge in place.
			if (box.x < res.x) {
				res.width += res.x - box.x;
				res.x = box.x;
			}
			if (box.y < res.y) {
				res.height += res.y - box.y;
				res.y = box.y;
			}
			// Example: (0,0,2,2) then (-1,1,2,2) sets x to -1 and width to 3, then height to 3,
			// giving (-1,0,3,3).
			if (box.x + box.width > res.x + res.width) res.width = box.x + box.width - res.x;
			if (box.y + box.height > res.y + res.height) res.height = box.y + box.height - res.y;
		}
		return res;
	}
	
	
	public static float distanceFromLine(Point p, Point la, Point lb) {
		// Because closestPointOnLine clamps, this is the distance to the segment, not to the
		// infinite line.
		return distance(p, closestPointOnLine(p, la, lb));
	}


	// Tests the segment (px0, py0)-(px1, py1) against the line through (x0, y0) and (x1, y1).
	// Returns 1 if the segment lies on one side, -1 if its end points are on opposite sides,
	// and 0 if it is collinear and overlapping or otherwise touches the line.
	private static int sameSide(float x0, float y0, float x1, float y1, float px0, float py0, float px1, float py1) {
		int sameSide = 0;
		float dx = x1 - x0, dy = y1 - y0;
		float dx1 = px0 - x0, dy1 = py0 - y0;
		// Both offsets are taken from points on the line, (x0,y0) and (x1,y1), so the sign of each
		// cross product tells which side its end point lies on.
		float dx2 = px1 - x1, dy2 = py1 - y1;
		float c1 = dx * dy1 - dy * dx1, c2 = dx * dy2 - dy * dx2;
		// A zero cross product means an end point lies on the line; then only vertical or
		// horizontal collinear cases are settled by range checks, and the rest keep 0.
		if (c1 != 0.0f && c2 != 0.0f) {
			sameSide = c1 < 0 != c2 < 0 ? -1 : 1;
		}
		else if (dx == 0 && dx1 == 0 && dx2 == 0) {
			sameSide = ((y1 > y0 ? py0 >= y0 && py0 <= y1 : py0 >= y1 && py0 <= y0) ||
				(y1 > y0 ? py1 >= y0 && py1 <= y1 : py1 >= y1 && py1 <= y0)) ? 0 : 1;
		}
		else if (dy == 0 && dy1 == 0 && dy2 == 0) {
			sameSide = ((x1 > x0 ? px0 >= x0 && px0 <= x1 : px0 >= x1 && px0 <= x0) ||
				(x1 > x0 ? px1 >= x0 && px1 <= x1 : px1 >= x1 && px1 <= x0)) ? 0 : 1;
		}
		return sameSide;
	}


	public static boolean lineIntersectingLine(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
		int s1 = sameSide(x0, y0, x1, y1, x2, y2, x3, y3);
		int s2 = sameSide(x2, y2, x3, y3, x0, y0, x1, y1);
		// Touching, or an end point lying on the other line, counts as intersecting.
		return s1 <= 0 && s2 <= 0;
	}


	public static boolean lineIntersectingLineNoTouch(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
		int s1 = sameSide(x0, y0, x1, y1, x2, y2, x3, y3);
		int s2 = sameSide(x2, y2, x3, y3, x0, y0, x1, y1);
		// Requires a strict crossing, with each segment's end points on opposite sides of the
		// other's line.
		return s1 < 0 && s2 < 0;
	}


	public static Point lineIntersection(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		Point intersection = new Point();
		// Intersection of the two infinite lines in determinant form; the shared denominator is
		// the cross product of the two direction vectors.
		intersection.x = det(det(x1,y1,x2,y2), x1-x2, det(x3,y3,x4,y4), x3-x4) / det(x1-x2, y1-y2, x3-x4, y3-y4);
		intersection.y = det(det(x1,y1,x2,y2), y1-y2, det(x3,y3,x4,y4), y3-y4) / det(x1-x2, y1-y2, x3-x4, y3-y4);
		return intersection;
	}


	private static float det(float a, float b, float c, float d) { 
		return a * d - b * c; 
	}
	

	public static boolean pointInBox(float x, float y, float bx, float by, float bw, float bh) {
		// Same half-open test as pointInBox(x, y, box), with the box passed as numbers.
		return x >= bx && x < bx + bw && y >= by && y < by + bh;
	}


	public static boolean lineIntersectingRectangle(float lx0, float ly0, float lx1, float ly1, float x0, float y0, float x1, float y1) {
		// (x0,y0) and (x1,y1) are opposite corners; a segment with an end point inside counts
		// before any edge test.
		if (pointInBox(lx0, ly0, x0, y0, x1 - x0, y1 - y0) || pointInBox(lx1, ly1, x0, y0, x1 - x0, y1 - y0)) {
			return true;
		}
		else if (lineIntersectingLine(lx0, ly0, lx1, ly1, x0, y0, x1, y0)) {
			return true;
		}
		else if (lineIntersectingLine(lx0, ly0, lx1, ly1, x0, y0, x0, y1)) {
			return true;
		}
		else if (lineIntersectingLine(lx0, ly0, lx1, ly1, x0, y1, x1, y1)) {
			return true;
		}
		else {
			return false;
		}
	}


	public static boolean circleIntersectingBox(float x, float y, float circleRadius, Box box) {
		if (pointInBox(x, y, box)) return true;
		// When the centre lies between the left and right edges, being within the radius of the
		// top or bottom edge means contact.
		if (x > box.x && x < box.x + box.width) {
			if (Math.abs(box.y - y) < circleRadius) return true;
			if (Math.abs(box.y + box.height - y) < circleRadius) return true;

		}		
		if (y > box.y && y < box.y + box.height) {
			if (Math.abs(box.x - x) < circleRadius) return true;
			if (Math.abs(box.x + box.width - x) < circleRadius) return true;
		}		
		// Otherwise only a corner can be reached, so each corner's squared distance is compared
		// with the squared radius; strict < means exact touching does not count.
		float rsq = (x - box.x) * (x - box.x) + (y - box.y) * (y - box.y);
		if (rsq < circleRadius * circleRadius) return true;
		
		rsq = (x - (box.x + box.width)) * (x - (box.x + box.width)) + (y - box.y) * (y - box.y);
		if (rsq < circleRadius * circleRadius) return true;

		rsq = (x - box.x) * (x - box.x) + (y - (box.y + box.height)) * (y - (box.y + box.height));
		if (rsq < circleRadius * circleRadius) return true;
		
		rsq = (x - (box.x + box.width)) * (x - (box.x + box.width)) + (y - (box.y + box.height)) * (y - (box.y + box.height));
		if (rsq < circleRadius * circleRadius) return true;	
		
		return false;
	}

	

	public static float distance(Position a, Position b) {
		return (float)Math.sqrt((a.x() - b.x()) * (a.x() - b.x()) + (a.y() - b.y()) * (a.y() - b.y()));
	}


	public static float distanceSquared(Position a, Position b) {
		return (a.x() - b.x()) * (a.x() - b.x()) + (a.y() - b.y()) * (a.y() - b.y());
	}
	
	public static float distance(float ax, float ay, float bx, float by) {
		return (float)Math.sqrt((ax - bx) * (ax - bx) + (ay - by) * (ay - by));
	}
	
	
	// Compares the squared distance, avoiding the square root call.    
	public static boolean withinRange(Position a, Position b, float range) {
		return (a.x() - b.x()) * (a.x() - b.x()) + (a.y() - b.y()) * (a.y() - b.y()) <= range * range;
	}


	// Returns the time spent travelling if the goal was reached this tick, or -1 if not.
	public static float move(Point position, Position goal, float speed, float dt) {
		// Moves position in place toward goal by at most dt * speed, never past it.
		Vector2d v = new Vector2d(goal.x() - position.x, goal.y() - position.y);
		float remaining = v.normalize();
		float travelDistance = Math.min(remaining, dt * speed);
		v.multiply(travelDistance);
		position.x += v.x;
		position.y += v.y;
		
		// With remaining 5, speed 10 and dt 1, the goal is reached and 5 / 10 = 0.5 is returned;
		// with dt 0.25 it moves 2.5 and returns -1.
		if (travelDistance >= remaining)
			return travelDistance / speed;
		else
			return -1;
	}


	public static boolean boxesOverlap(float x1, float y1, float width1, float height1, float x2, float y2, float width2, float height2) {            
		// Separating test: boxes whose edges only touch do not overlap, so (0,0,2,2) and (2,0,2,2)
		// give false.
		if (x1 + width1 <= x2) return false;
		if (y1 + height1 <= y2) return false;
		if (x2 + width2 <= x1) return false;
		if (y2 + height2 <= y1) return false;
		
		// Otherwise they must overlap.
		return true;
	}


	// Return the new position that is range units way from position, on the line from position to goal.
	public static Point range(Point position, Point goal, float range) {
		Vector2d v = new Vector2d(goal.x - position.x, goal.y - position.y);
		v.normalize();
		// range is not capped by the distance to goal, so a larger value lands beyond goal and a
		// negative one moves away from it.
		v.multiply(range);
		return new Point(position.x + v.x, position.y + v.y);
	}
}
