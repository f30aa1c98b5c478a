/*
 * Converts between sixteen directions and 2D vectors whose positive y points down. toVector
 * returns fixed, unnormalized vectors, and fromVector rounds a vector's angle from straight up to
 * the nearest of sixteen sectors, each π/8 wide.
 */
package com.galverio.devastro;

public enum Direction16 {
	NONE(0),
	DOWN(1),
	DOWN_DOWN_LEFT(2),
	DOWN_LEFT(3),
	DOWN_LEFT_LEFT(4),
	LEFT(5),
	UP_LEFT_LEFT(6),
	UP_LEFT(7),
	UP_UP_LEFT(8),
	UP(9),
	UP_UP_RIGHT(10),
	UP_RIGHT(11),
	UP_RIGHT_RIGHT(12),
	RIGHT(13),
	DOWN_RIGHT_RIGHT(14),
	DOWN_RIGHT(15),
	DOWN_DOWN_RIGHT(16);
	
	/**
	 * Follows declaration order from 0 to 16; for each direction other than NONE it equals the
	 * fromVector sector number plus one.
	 */
	public int index;
	
	private Direction16(int index) {
		this.index = index;
	}
	
	public
	Vector2d
	toVector()
	{
		switch (this)
		{
		case DOWN:
			return new Vector2d(0f, 1f);
		case DOWN_LEFT:
			return new Vector2d(-1f, 1f);
		case LEFT:
			return new Vector2d(-1f, 0f);
		case UP_LEFT:
			return new Vector2d(-1f, -1f);
		case UP:
			return new Vector2d(0f, -1f);
		case UP_RIGHT:
			return new Vector2d(1f, -1f);
		case RIGHT:
			return new Vector2d(1f, 0f);
		case DOWN_RIGHT:
			return new Vector2d(1f, 1f);
		// Not normalized: these have length about 1.118, diagonals about 1.414 and the four axes
		// 1.
		case DOWN_DOWN_LEFT:
			return new Vector2d(-0.5f, 1.0f);
		case DOWN_DOWN_RIGHT:
			return new Vector2d(0.5f, 1.0f);
		case DOWN_LEFT_LEFT:
			return new Vector2d(-1.0f, 0.5f);
		case DOWN_RIGHT_RIGHT:
			return new Vector2d(1.0f, 0.5f);
		case UP_LEFT_LEFT:
			return new Vector2d(-1.0f, -0.5f);
		case UP_RIGHT_RIGHT:
			return new Vector2d(1.0f, -0.5f);
		case UP_UP_LEFT:
			return new Vector2d(-0.5f, -1.0f);
		case UP_UP_RIGHT:
			return new Vector2d(0.5f, -1.0f);
		case NONE:
		default:
			return new Vector2d();
		}
	}
	
	public
	static
	Direction16
	fromVector(Vector2d v)
	{
		// Only an exact zero length is rejected; any tiny nonzero vector is still classified.
		if (0f == v.getLength()) { // Too small to calculate a meaningful direction.
			return NONE;
		}
		
		// Reference direction; the angle is measured from straight up.
		Vector2d start = new Vector2d(0, -1);
		
		float angle = start.getAngle(v);
		int direction = (int) Math.round(8.0f * angle / Math.PI);
		// Shifts the sector so that angle 0 (straight up) lands on 8 and angle π wraps to 0; for
		// example, π/2 rounds to 4, becomes 12 and maps to RIGHT.
		direction = (direction + 8) % 16;
		Direction16 dir16; 
		
		switch (direction) {
			case 0:
				dir16 = DOWN;
				break;
			case 1:
				dir16 = DOWN_DOWN_LEFT;
				break;
			case 2:
				dir16 = DOWN_LEFT;
				break;
			case 3:
				dir16 = DOWN_LEFT_LEFT;
				break;
			case 4:
				dir16 = LEFT;
				break;
			case 5:
				dir16 = UP_LEFT_LEFT;
				break;
			case 6:
				dir16 = UP_LEFT;
				break;
			case 7:
				dir16 = UP_UP_LEFT;
				break;
			case 8:
				dir16 = UP;
				break;
			case 9:
				dir16 = UP_UP_RIGHT;
				break;
			case 10:
				dir16 = UP_RIGHT;
				break;
			case 11:
				dir16 = UP_RIGHT_RIGHT;
				break;
			case 12:
				dir16 = RIGHT;
				break;
			case 13:
				dir16 = DOWN_RIGHT_RIGHT;
				break;
			case 14:
				dir16 = DOWN_RIGHT;
				break;
			case 15:
				dir16 = DOWN_DOWN_RIGHT;
				break;
			// Catches values outside 0 to 15, such as a negative remainder from Java's % when the
			// rounded sector is below -8.
			default:
				dir16 = DOWN;
				break;
		}
		
		return dir16;
	}
}
