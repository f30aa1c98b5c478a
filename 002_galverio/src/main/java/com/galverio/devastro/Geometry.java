/*
 * Provides static 2D tests for points, boxes, segments and circles, plus distance and stepping
 * helpers for movement. The segment test builds on a side-of-line test made from cross products.
 */
package com.galverio.devastro;

public class Geometry {
	
	/**
	 * Half-open box: the left and top edges are inside, the right and bottom edges are not, so for
	 * a box at x 0 with width 10, x = 10 is outside.
	 */
	public static boolean pointInBox(Point point,
			Point boxUpperLeft, float boxWidth, float boxHeight) {
		return (point.x >= boxUpperLeft.x && point.y >= boxUpperLeft.y &&
				point.x < boxUpperLeft.x + boxWidth &&
				point.y < boxUpperLeft.y + boxHeight);
	}
	
	/**
	 * Inclusive range test that accepts its bounds in either order.
	 */
	private static boolean isBetween(float a, float b, float c) {
		if (b > a) 
			return c >= a && c <= b;
		else
			return c >= b && c <= a;
	}

	private static int sameSide(
			float ax, float ay, float bx, float by, 
			float cx, float cy, float dx, float dy) {
		// both points on the same side of line ab: 1
		// points on opposite sides: -1
		// touching or collinear and overlapping: 0
		int sameSide = 0;
		// Each q value is the cross product of ab with a vector to c or d, so its sign gives that
		// point's side of line ab.
		float px=bx-ax, py=by-ay, xc2=dx-bx, yc2=dy-by, xc1=cx-ax, yc1=cy-ay;
		float qC2 = px * yc2 - py * xc2;
		float qC1 = px * yc1 - py * xc1;
		if (qC1 == 0 || qC2 == 0) {
			// Collinear overlap is resolved only for vertical or horizontal lines. Example:
			// a(0,0), b(0,10), c(0,12), d(0,15) are all vertical, neither c nor d lies in y 0..10,
			// so the result is 1. Other zero cases stay 0.
			if (px == 0 && xc2 == 0 && xc1 == 0) {
				sameSide = (isBetween(ay, by, cy) || isBetween(ay, by, dy)) ? 0 : 1;
			} else if (py == 0 && yc2 == 0 && yc1 == 0) {
				sameSide = (isBetween(ax, bx, cx) || isBetween(ax, bx, dx)) ? 0 : 1;
			}
		} else {
			sameSide = ((qC1 < 0) != (qC2 < 0)) ? -1 : 1;
		}
		return sameSide;
	}
	
	public static boolean isLineIntersectingLine(float ax, float ay, float bx, float by,
			float cx, float cy, float dx, float dy) {
		// Each segment must straddle or touch the other's line. Example: (0,0)-(2,2) and
		// (0,2)-(2,0) give -1 both ways, so they intersect.
		int s1 = sameSide(ax, ay, bx, by, cx, cy, dx, dy);
		int s2 = sameSide(cx, cy, dx, dy, ax, ay, bx, by);
		return s1 <= 0 && s2 <= 0;
	}

	public static boolean isPointInsideRectangle(float rx0, float ry0, float rx1, float ry1,
			float px, float py) {
		return px >= rx0 && px < rx1 && py >= ry0 && py < ry1;
	}
	
	public static boolean isLineIntersectingRectangle(
			float ax, float ay, float bx, float by, float rx0, float ry0, float rx1, float ry1) {
		// Endpoint containment comes first, so a segment lying wholly inside the rectangle counts
		// as intersecting even though it crosses no edge.
		if (isPointInsideRectangle(rx0, ry0, rx1, ry1, ax, ay) || 
				isPointInsideRectangle(rx0, ry0, rx1, ry1, bx, by))
			return true;
		if (isLineIntersectingLine(ax, ay, bx, by, rx0, ry0, rx1, ry0))
			return true;
		if (isLineIntersectingLine(ax, ay, bx, by, rx0, ry0, rx0, ry1))
			return true;
		if (isLineIntersectingLine(ax, ay, bx, by, rx0, ry1, rx1, ry1))
			return true;
		return false;
	}
	
	public static boolean isCircleIntersectingRectangle(
			Point circlePosition, float circleRadius, Point boxPosition, float boxWidth, float boxHeight) {
		// circle/rectangle intersection detection
		// 4 checks for the circle's center being next to one of the rectangle's sides
		// 4 checks to determine if circle is closest to one of rectangle's vertices
		// we don't have to run the sqrt because we compare square of r with real r
		if (Geometry.pointInBox(circlePosition, boxPosition, boxWidth, boxHeight)) return true;
		// Side checks apply only when the center lies strictly within the side's span. Example:
		// box (0,0) 10x10 with a circle at (5,-3) and radius 4 gives |0 - (-3)| = 3 < 4, so the
		// result is true.
		if (circlePosition.x > boxPosition.x && circlePosition.x < boxPosition.x + boxWidth) {
			if (Math.abs(boxPosition.y-circlePosition.y) < circleRadius) return true;
			if (Math.abs(boxPosition.y+boxHeight-circlePosition.y) < circleRadius) return true;
		}
		if (circlePosition.y > boxPosition.y && circlePosition.y < boxPosition.y + boxHeight) {
			if (Math.abs(boxPosition.x-circlePosition.x) < circleRadius) return true;
			if (Math.abs(boxPosition.x+boxWidth-circlePosition.x) < circleRadius) return true;
		}
		float rSquared = (circlePosition.x-boxPosition.x)*(circlePosition.x-boxPosition.x) + 
				(circlePosition.y-boxPosition.y)*(circlePosition.y-boxPosition.y);
		if (rSquared < circleRadius*circleRadius) return true;
		rSquared = (circlePosition.x-(boxPosition.x+boxWidth))*(circlePosition.x-(boxPosition.x+boxWidth)) + 
				(circlePosition.y-boxPosition.y)*(circlePosition.y-boxPosition.y);
		if (rSquared < circleRadius*circleRadius) return true;
		rSquared = (circlePosition.x-boxPosition.x)*(circlePosition.x-boxPosition.x) + 
				(circlePosition.y-(boxPosition.y+boxHeight))*(circlePosition.y-(boxPosition.y+boxHeight));
		if (rSquared < circleRadius*circleRadius) return true;
		rSquared = (circlePosition.x-(boxPosition.x+boxWidth))*(circlePosition.x-(boxPosition.x+boxWidth)) + 
				(circlePosition.y-(boxPosition.y+boxHeight))*(circlePosition.y-(boxPosition.y+boxHeight));
		if (rSquared < circleRadius*circleRadius) return true;
		return false;
	}

	public static float distanceSquared(Point a, Point b) {
		float deltaX = a.x - b.x;
		float deltaY = a.y - b.y;
		return deltaX*deltaX+deltaY*deltaY;
	}
	
	public static float distance(Point a, Point b) {
		return (float)Math.sqrt(distanceSquared(a, b));
	}
	
	public static boolean withinRange(Point a, Point b, float range) {
		// Inclusive: a range of 3 accepts a squared distance of exactly 9.
		return distanceSquared(a, b) <= range*range;
	}
	
	public static Vector2d getMoveVector(Point position, Point goal, float speed, float deltaTime) {
		Vector2d v = new Vector2d(goal.x - position.x, goal.y - position.y);
		float remainingLength = v.getLength();
		// Clamping to the remaining length keeps the step from overshooting. Example: from (0,0)
		// to (10,0) with speed 4 and deltaTime 0.5, the step is (2,0).
		float travelDistance = Math.min(remainingLength, deltaTime * speed);
		v.normalize();
		v.multiply(travelDistance);
		return v;
	}
	
	public static boolean move(Point position, Point goal, float speed, float deltaTime) {
		Vector2d v = getMoveVector(position, goal, speed, deltaTime);
		// Moves position in place; the return reports arrival through Point.equals.
		position.x += v.x;
		position.y += v.y;
		return position.equals(goal);
	}
	
	public static boolean boxesOverlap(Point pa, float wa, float ha, Point pb, float wb, float hb) {
		// Boxes that only touch edges do not overlap: a at x 0 with width 10 and b at x 10 gives
		// 10 <= 10, so the result is false.
		if (pa.x + wa <= pb.x) {return false;}
		if (pa.y + ha <= pb.y) {return false;}
		if (pb.x + wb <= pa.x) {return false;}
		if (pb.y + hb <= pa.y) {return false;}
		return true;
	}

	public static Point range(Point position, Point goal, float range) {
		// Returns the point at distance range toward goal, however far goal is. Example: position
		// (0,0), goal (3,4) and range 10 give (6,8), past the goal.
		Vector2d v = new Vector2d(goal.x - position.x, goal.y - position.y);
		v.normalize();
		v.multiply(range);
		return new Point(position.x + v.x, position.y + v.y);
	}

}
