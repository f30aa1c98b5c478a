package com.galverio.devastro;

public class BresenhamBold {

	/**
	 * Arguments are y before x, and callbacks receive them in that order too. Every cell the line
	 * touches is reported, including corner cells, and diagonal steps are never skipped. For
	 * example, from 0,0 to 1,2 (y,x): dx=2, dy=1, error starts at 2. Cells come out as (0,0),
	 * (0,1), (1,1), (1,2); the extra (1,1) comes from error+errorprev being 6, which is greater
	 * than 4.
	 */
	public static void line(int y1, int x1, int y2, int x2, BresenhamCallback callback) {
		int i; // loop counter
		int ystep, xstep; // the step on y and x axis
		int error; // the error accumulated during the increment
		int errorprev; // the previous value of the error variable
		int y = y1, x = x1; // the line points
		int ddy, ddx; // compulsory variables: the double values of dy and dx
		int dx = x2 - x1;
		int dy = y2 - y1;

		callback.addPoint(y1, x1); // first point

		// NB the last point can't be here, because of its previous point (which has to be verified)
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
		ddy = 2 * dy; // work with double values for full precision
		ddx = 2 * dx;

		// ddx >= ddy means the line is mostly horizontal, so x steps on every iteration.
		if (ddx >= ddy) { // first octant (0 <= slope <= 1)
			// compulsory initialization (even for errorprev, needed when dx==dy)
			// start in the middle of the square

			errorprev = error = dx;
			for (i = 0; i < dx; i++) { // do not use the first point (already done)
				x += xstep;
				error += ddy; // increment the error
				if (error > ddx) { // an increment of y is required
					y += ystep;
					error -= ddx; // decrement the error by a value of 2dx

					// The sum compared with ddx tells which neighbour the line crosses when y
					// steps.
					if (error + errorprev < ddx) // the right edge
						callback.addPoint(y - ystep, x);
					else if (error + errorprev > ddx) // the left edge
						callback.addPoint(y, x - xstep);
					else { // the corner: double pixel
						callback.addPoint(y - ystep, x); // it is very important to respect
						// the order of vertical and horizontal pixels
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
					if (error + errorprev < ddy)
						callback.addPoint(y, x - xstep);
					else if (error + errorprev > ddy)
						callback.addPoint(y - ystep, x);
					else {
						callback.addPoint(y, x - xstep);
						callback.addPoint(y - ystep, x); // same as above
					}
				}
				callback.addPoint(y, x);
				errorprev = error;
			}
		}
	}

}
