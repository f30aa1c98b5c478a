package com.galverio.engine.common;

public class MathUtil {
	/**
	 * Holds the fractional part of the golden ratio and, not being final, can be reassigned.
	 */
	public static float GOLDEN_RATIO = 0.618034f;
	
	/**
	 * Constrains a float to two boundary values.
	 * 
	 * @param value Original value
	 * @param min Lower boundary
	 * @param max Upper boundary
	 * @return value rewritten to <min, max> interval
	 */
    public static float constrain(float value, float min, float max) {
        // The negated comparisons send NaN to min.
        if (!(value >= min))
            value = min;
        else if (!(value < max))
            value = max;
        return value;
    }
    
    public static int constrain(int value, int min, int max) {
        if (value < min)
            value = min;
        else if (value >= max)
            value = max;
        return value;
    }
    
    /**
     * Calculates delta when constraining <value + delta> between <min, max> interval.
     * 
     * @param value Original value
     * @param delta Difference to be applied to the original value
     * @param min Lower boundary
     * @param max Upper boundary
     * @return Difference to be applied to original value to result in value within <min, max> range
     */
    public static int constrainDelta(int value, int delta, int min, int max) {
        // With value 8, delta 5 and the range 0 to 10, this returns 2.
        return MathUtil.constrain(value + delta, min, max) - value;
    }

	/**
	 * Determines the smallest power of two (at least 2) that is higher or equal to specified number.
	 * 
	 * @param number Value for which nearest power should be found.
	 * @return The smallest power of two (at least 2) that is higher or equal to number; 0 if number is not positive.
	 */
    public static int nearestPowerOfTwo(int number) {
        if (number <= 0) return 0;
        int value = 2;
        while (value < number) value *= 2;
        return value;
    }

    /**
     * Determines whether given integer is perfect power of two.
     * 
     * @param n Integer to check 
     * @return Whether the specified integer is perfect power of two
     */
    public static boolean isPowerOfTwo(int n) {
        // Also true for 0 and for Integer.MIN_VALUE.
        return (n & -n) == n;
    }

    /**
     * Returns the number of set bits in a 32-bit integer.
     * 
     * @param i Integer
     * @return The number of set bits in the given integer
     */
    public static int bitCount(int i) {
        // Parallel bit count; 0xFF gives 8 and -1 gives 32.
        final int ALL = i;
        i -= (ALL >>> 1) & 0x55555555;
        i = (i & 0x33333333) + ((i >>> 2) & 0x33333333);
        i = (i + (i >>> 4)) & 0x0f0f0f0f;
        i += (i >>> 8);
        i += (i >>> 16);
        return i & 0x0000003f;
    }
    
	public static int signum(float value) {
		// Both 0 and -0 give 0, and so does NaN.
		if (value == 0)
			return 0;
		return (value > 0) ? 1 : -1;
	}
    
    
}
