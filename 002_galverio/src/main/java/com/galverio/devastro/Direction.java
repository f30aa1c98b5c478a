package com.galverio.devastro;

/**
 * Nine directions, NONE plus eight compass points, each with a fixed index, in screen coordinates
 * where y grows downward.
 */
public enum Direction {
    NONE(0),
    DOWN(1),
    DOWN_LEFT(2),
    LEFT(3),
    UP_LEFT(4),
    UP(5),
    UP_RIGHT(6),
    RIGHT(7),
    DOWN_RIGHT(8);

    public int index;

    private Direction(int index) {
        this.index = index;
    }

    public Vector2d toVector() {
        switch (this) {
            case DOWN:
                return new Vector2d(0, 1);
            case DOWN_LEFT:
                return new Vector2d(-1, 1);
            case LEFT:
                return new Vector2d(-1, 0);
            case UP_LEFT:
                return new Vector2d(-1, -1);
            case UP:
                return new Vector2d(0, -1);
            case UP_RIGHT:
                return new Vector2d(1, -1);
            case RIGHT:
                return new Vector2d(1, 0);
            case DOWN_RIGHT:
                return new Vector2d(1, 1);
            default:
                // NONE gives the vector built by Vector2d's no-argument constructor.
                return new Vector2d();
        }
    }

    public static Direction fromVector(Vector2d v) {
        if (v.getLength() == 0) {
            return NONE;
        }
        // The angle is measured from straight up; each eighth of a turn is one step.
        float angle = (new Vector2d(0, -1)).getAngle(v);
        // Worked example: v = (0,-1) gives angle 0, then 0 + 4 = 4, which is UP; v = (0,1) gives
        // ±π, so ±4, then 8 % 8 or 0 % 8, both 0, which is DOWN.
        int direction = (int)Math.round(4.0 * angle / Math.PI);
        direction = (direction + 4) % 8;
        switch(direction) {
            case 0:
                return DOWN;
            case 1:
                return DOWN_LEFT;
            case 2:
                return LEFT;
            case 3:
                return UP_LEFT;
            case 4:
                return UP;
            case 5:
                return UP_RIGHT;
            case 6:
                return RIGHT;
            case 7:
                return DOWN_RIGHT;
            // Any value the switch does not list, such as a negative remainder from Java's %,
            // falls back to DOWN.
            default:
                return DOWN;
        }
    }

}
