package com.galverio.devastro.common;

import com.galverio.engine.common.Vector2d;

/**
 * Represents orthogonal and diagonal directions, including half-steps (22.5 deg).
 */
public enum Direction16 {
	NONE (0),
	DOWN (1),
	DOWN_DOWN_LEFT (2),
	DOWN_LEFT (3),
	DOWN_LEFT_LEFT (4),
	LEFT (5),
	UP_LEFT_LEFT (6),
	UP_LEFT (7),
	UP_UP_LEFT (8),
	UP (9),
	UP_UP_RIGHT (10),
	UP_RIGHT (11),
	UP_RIGHT_RIGHT (12),
	RIGHT (13),
	DOWN_RIGHT_RIGHT (14),
	DOWN_RIGHT (15),
	DOWN_DOWN_RIGHT (16);
	
	/**
	 * The index follows declaration order; fromVector uses its own 0..15 numbering, where UP is 8.
	 */
	public int index;
	
	Direction16(int index) {
		this.index = index;
	}
	
	/**
	 * Returns a vector representing this direction.
	 *
	 * @return Direction as a vector. None represents zero vector.
	 */
	public Vector2d toVector() {
		switch (this) {
			case DOWN: return new Vector2d(0, 1);
			// Half-step directions use 0.5 on the minor axis, so their angle is about 26.6
			// degrees, not exactly 22.5.
			case DOWN_DOWN_LEFT: return new Vector2d(-0.5f, 1);
			case DOWN_LEFT: return new Vector2d(-1, 1);
			case DOWN_LEFT_LEFT: return new Vector2d(-1, 0.5f);
			case LEFT: return new Vector2d(-1, 0);
			case UP_LEFT_LEFT: return new Vector2d(-1, -0.5f);
			case UP_LEFT: return new Vector2d(-1, -1);
			case UP_UP_LEFT: return new Vector2d(-0.5f, -1);
			case UP: return new Vector2d(0, -1);
			case UP_UP_RIGHT: return new Vector2d(0.5f, -1);
			case UP_RIGHT: return new Vector2d(1, -1);
			case UP_RIGHT_RIGHT: return new Vector2d(1, -0.5f);
			case RIGHT: return new Vector2d(1, 0);
			case DOWN_RIGHT_RIGHT: return new Vector2d(1, 0.5f);
			case DOWN_RIGHT: return new Vector2d(1, 1);
			case DOWN_DOWN_RIGHT: return new Vector2d(0.5f, 1);
			default: return new Vector2d();
		}
	}
	
	/**
	 * Returns closest direction computed from a given vector.
	 *
	 * @param vector Vector to discretize to a direction.
	 * @return Direction most close to a given vector.
	 */
	public static Direction16 fromVector(Vector2d vector) {
		// A zero vector has no angle, so it returns NONE.
		if (vector.getLength() == 0) {
			return NONE;
		} else {
			float angle = new Vector2d(0, -1).getAngle(vector);
			// Each of the 16 sectors is PI/8 wide. For example, angle PI/4 rounds to 2.
			int dir = (int)Math.round((8 * angle) / Math.PI);
			// Adding 8 puts UP (angle 0) at 8 and the opposite direction (angle PI) at 16 % 16 =
			// 0, which is DOWN.
			dir = (dir + 8) % 16;
			switch (dir) {
				case 1: return DOWN_DOWN_LEFT;
				case 2: return DOWN_LEFT;
				case 3: return DOWN_LEFT_LEFT;
				case 4: return LEFT;
				case 5: return UP_LEFT_LEFT;
				case 6: return UP_LEFT;
				case 7: return UP_UP_LEFT;
				case 8: return UP;
				case 9: return UP_UP_RIGHT;
				case 10: return UP_RIGHT;
				case 11: return UP_RIGHT_RIGHT;
				case 12: return RIGHT;
				case 13: return DOWN_RIGHT_RIGHT;
				case 14: return DOWN_RIGHT;
				case 15: return DOWN_DOWN_RIGHT;
				// Sector 0 falls through to DOWN.
				default: return DOWN;
			}
		}
	}
}
