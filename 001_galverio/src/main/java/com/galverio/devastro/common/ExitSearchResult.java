/*
 * Result of ExitSearch: whether a free spot was found, the spot, and the scaled offset from the
 * start point to it.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Vector2d;

public class ExitSearchResult {

    public boolean found;
    public Point position;
    public Vector2d direction;
}
