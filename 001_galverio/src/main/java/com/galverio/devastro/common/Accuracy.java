package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

/**
 * Utils class to apply specific accuracy to a given coordinate.
 */
public class Accuracy {
    /**
     * The error on each axis is uniform in [-accuracy/2, accuracy/2), so accuracy 10 gives up to 5
     * units off; zero returns the same target object.
     */
    public static Point aim(Point target, float accuracy) {
        if (accuracy == 0) {
            return target;
        }

        float xerr = (Random.nextFloat() - 0.5f) * accuracy, yerr = (Random.nextFloat() - 0.5f) * accuracy;
        return new Point(target.x + xerr, target.y + yerr);
    }
}
