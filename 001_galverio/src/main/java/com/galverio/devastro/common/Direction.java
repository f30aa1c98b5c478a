package com.galverio.devastro.common;

import com.galverio.engine.common.Vector2d;

/**
 * Represents orthogonal and diagonal directions.
 */
public enum Direction {
    NONE (0),
    DOWN (1),
    DOWN_LEFT (2),
    LEFT (3),
    UP_LEFT (4),
    UP (5),
    UP_RIGHT (6),
    RIGHT (7),
    DOWN_RIGHT (8);

    /**
     * The index follows declaration order, but it is not the octant number used inside fromVector.
     */
    public int index;

    Direction(int index) {
        this.index = index;
    }

    /**
     * Returns a vector representing this direction.
     *
     * @return Direction as a vector. None represents zero vector.
     */
    public Vector2d toVector() {
        switch (this) {
            // Screen coordinates: y grows downwards, so DOWN is +y. Diagonals are not unit length.
            case DOWN: return new Vector2d(0, 1);
            case DOWN_LEFT: return new Vector2d(-1, 1);
            case LEFT: return new Vector2d(-1, 0);
            case UP_LEFT: return new Vector2d(-1, -1);
            case UP: return new Vector2d(0, -1);
            case UP_RIGHT: return new Vector2d(1, -1);
            case RIGHT: return new Vector2d(1, 0);
            case DOWN_RIGHT: return new Vector2d(1, 1);
            default: return new Vector2d();
        }
    }

    /**
     * Returns closest direction computed from a given vector.
     *
     * @param vector Vector to discretize to a direction.
     * @return Direction most close to a given vector.
     */
    public static Direction fromVector(Vector2d vector) {
        // A zero vector has no angle, so it maps to NONE instead of going through getAngle.
        if (vector.getLength() == 0) {
            return NONE;
        } else {
            // Angle is measured from UP (0, -1).
            float angle = new Vector2d(0, -1).getAngle(vector);
            // Each of the 8 sectors is PI/4 wide, so rounding 4*angle/PI picks the nearest one.
            // For example, angle PI/2 gives 2.
            int dir = (int)Math.round((4 * angle) / Math.PI);
            // Shifting by 4 makes UP land on 4 and a half turn land on 0 (DOWN). For example,
            // angle 0 gives 4 (UP), and angle PI gives 8 % 8 = 0 (DOWN).
            dir = (dir + 4) % 8;
            switch (dir) {
                case 1: return DOWN_LEFT;
                case 2: return LEFT;
                case 3: return UP_LEFT;
                case 4: return UP;
                case 5: return UP_RIGHT;
                case 6: return RIGHT;
                case 7: return DOWN_RIGHT;
                // Sector 0 falls through to DOWN.
                default: return DOWN;
            }
        }
    }
}
