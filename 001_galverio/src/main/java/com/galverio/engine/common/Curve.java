package com.galverio.engine.common;

/**
 * A curve that blends four neighbouring control points using the basis weights a subclass gives in
 * b.
 */
public abstract class Curve {

    public Point[] pts;

    protected abstract float b (int i, float t);

    /**
     * Uses pts[i-2] through pts[i+1] and rounds the result to whole coordinates, so i must lie
     * between 2 and pts.length-1.
     */
    public Point p (int i, float t) {
        float px = 0f;
        float py = 0f;
        for (int a = -2; a <= 1; a++) {
            px += b(a, t) * this.pts[i + a].x;
            py += b(a, t) * this.pts[i + a].y;
        }
        return new Point(Math.round(px), Math.round(py));
    }

}
