/*
 * Walks from the start point to the end point one step at a time along the longer axis. Whenever
 * the shorter axis also steps, one or two corner points are added, so consecutive points share an
 * edge and not just a corner. Both end points are included, and a zero-length line yields only the
 * start point. Every point reaches the callback with the y value first and the x value second.
 */
package com.galverio.engine.common;

/**
 * The Bresenham line rendering algorithm. A callback is used for every point.
 * This algorithm draws a much thicker line than the regular version.
 *
 */
public class BresenhamBold {

    public static void line(int x1, int y1, int x2, int y2, BresenhamCallback callback) {
        int x = x1, y = y1;
        int dx = x2 - x1;
        int dy = y2 - y1;

        callback.addPoint(y1, x1);
        int xstep;
        int ystep;
        if (dy < 0) {
            ystep = -1;
            dy = -dy;
        } else {
            ystep = 1;
        }
        if (dx < 0) {
            xstep = -1;
            dx = -dx;
        } else {
            xstep = 1;
        }
        int ddy = 2 * dy;
        int ddx = 2 * dx;
        int errorprev;
        int error;
        int i;
        // The x branch handles lines that are wider than tall, including exact diagonals.
        if (ddx >= ddy) {
            // Starting error at dx, half of ddx, centres the rounding. errorprev keeps the
            // previous error so the code can tell which side of the corner the line crossed on.
            errorprev = error = dx;
            for (i = 0; i < dx; i++) {
                x += xstep;
                error += ddy;
                if (error > ddx) {
                    y += ystep;
                    error -= ddx;
                    // A sum below ddx fills the cell beside the old row, above ddx the cell beside
                    // the old column, and an equal sum both. Trace from (0,0) to (2,1): ddx=4,
                    // ddy=2, error=2. Step 1 gives error 4 and point (1,0). Step 2 gives error 6,
                    // so y becomes 1 and error 2, the sum is 6, and it emits (1,1) and then (2,1).
                    if (error + errorprev < ddx) {
                        callback.addPoint(y - ystep, x);
                    } else if (error + errorprev > ddx) {
                        callback.addPoint(y, x - xstep);
                    } else {
                        callback.addPoint(y - ystep, x);
                        callback.addPoint(y, x - xstep);
                    }
                }
                callback.addPoint(y, x);
                errorprev = error;
            }
        } else { // the same as above
            errorprev = error = dy;
            for (i = 0; i < dy; i++) {
                y += ystep;
                error += ddx;
                if (error > ddy) {
                    x += xstep;
                    error -= ddy;
                    if (error + errorprev < ddy) {
                        callback.addPoint(y, x - xstep);
                    } else if (error + errorprev > ddy) {
                        callback.addPoint(y - ystep, x);
                    } else {
                        callback.addPoint(y, x - xstep);
                        callback.addPoint(y - ystep, x);
                    }
                }
                callback.addPoint(y, x);
                errorprev = error;
            }
        }
    }
}
