/*
 * Moves one point back and forth along the segment from start to end, driven by the time passed to
 * update and a random per-point phase.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Vector2d;

public class LaserPoint {
    private float offset;
    private Point origin;
    private Vector2d axis;
    private Point position;
    private float length;

    public LaserPoint(Point start, Point end) {
        axis = new Vector2d(end.x - start.x, end.y - start.y);
        length = axis.normalize();
        offset = Random.nextFloat();
        origin = start;
        position = new Point();
    }

    public void update(float time) {
        Vector2d v = new Vector2d(axis);
        // Oscillate along the axis between the start and the end point.
        v.multiply((float) (Math.sin(time + offset * 100f) + 1) * length * 0.5f);

        position.x = origin.x + v.x;
        position.y = origin.y + v.y;
    }

    public Point getPosition() {
        return position;
    }
}
