package com.galverio.engine.common;

/**
 * A closed polygon given by its corners in order.
 */
public class Polygon {

    private final Point[] points;

    public Polygon(Point... points) {
        this.points = points;
    }

    /**
     * The bounding box of the corners.
     */
    public Box box() {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Point p : points) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        return new Box(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Even-odd rule: counts the edges that a ray from p to the right crosses.
     */
    public boolean contains(Point p) {
        boolean inside = false;
        // j starts at the last corner and then trails i by one, so the edge from the last corner
        // back to the first is tested too.
        for (int i = 0, j = points.length - 1; i < points.length; j = i++) {
            Point a = points[i], b = points[j];
            // The strict > on both ends counts a corner at the ray's height for one edge only. It
            // also means a.y != b.y here, so the division never divides by zero.
            if ((a.y > p.y) != (b.y > p.y)
                    && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
