/*
 * Weights Curve.p's four control points Catmull-Rom style: t=0 yields pts[i-1], t=1 yields pts[i].
 */
package com.galverio.devastro;

public class CurveCatmullRom extends Curve {

	protected float b(int i, float t) {
		switch (i) {
			case -2:
				return ((-t + 2) * t - 1) * t / 2;
			case -1:
				return (((3 * t - 5) * t) * t + 2) / 2;
			case 0:
				return ((-3 * t + 4) * t + 1) * t / 2;
			case 1:
				return ((t - 1) * t) * t / 2;
				
		}
		// Other indices get zero weight.
		return 0;
	}

}
