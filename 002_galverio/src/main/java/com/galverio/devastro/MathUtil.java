/*
 * Static helpers for power-of-two rounding, bit counting, sign and clamping.
 */
package com.galverio.devastro;

public class MathUtil
{
	/**
	 * Rounds up to a power of two but never below 2: 1 gives 2, 5 gives 8, 8 gives 8; zero or
	 * negative gives 0.
	 */
	public static int nearestPowerOfTwo(int number)
	{
		if (number <= 0) return 0;
		
		int value = 2;
		
		while (value < number)
		{
			value *= 2;
		}
		
		return value;
	}
	
	public static int bitCount(int value)
	{
		int n = value;
		
	    // Counts set bits by summing in parallel over 2-, 4- and 8-bit fields; 0b1011 gives 3.
	    n -= ((n >>> 1) & 0x55555555);
	    n = (n & 0x33333333) + ((n >>> 2) & 0x33333333);
	    n = (n + (n >>> 4)) & 0x0f0f0f0f;
	    n += n >>> 8;
	    n += n >>> 16;
	    return (n & 0x0000003f);
	}
	
	public static float signum(float value)
	{
		return value == 0 ? 0 : value > 0 ? 1 : -1;
	}
	
	public static float constrain(float value, float min, float max)
	{
		return value >= min ? (value < max ? value : max) : min;
	}
	
	public static int constrain(int value, int min,int  max)
	{
		return value >= min ? (value < max ? value : max) : min; 
	}

	/**
	 * Returns the part of delta that keeps value inside the range: value 8, delta 5, max 10 gives
	 * 2.
	 */
	public static float constrainDelta(float value, float delta, float min, float max)
	{
		return constrain(value + delta, min, max) - value;
	}
	
	public static int constrainDelta(int value, int delta, int min, int max)
	{
		return constrain(value + delta, min, max) - value;
	}
}
