package com.galverio.engine.common;

/**
 * The MT19937 Mersenne Twister pseudo-random generator, seeded from the clock.
 */
public class MersenneTwisterFast {
	private static final int N = 624;
	private static final int M = 397;
	private final int[] mt = new int[N];
	private int mti;

	public MersenneTwisterFast() {
		mt[0] = (int)System.nanoTime();
		// The loop ends with mti = N, so the first nextInt() regenerates the whole state before
		// using it.
		for (mti = 1; mti < N; mti++) {
			// int arithmetic wraps, which gives the same results as unsigned 32-bit arithmetic.
			mt[mti] = 1812433253 * (mt[mti - 1] ^ (mt[mti - 1] >>> 30)) + mti;
		}
	}

	public int nextInt() {
		if (mti >= N) {
			for (int k = 0; k < N; k++) {
				int y = (mt[k] & 0x80000000) | (mt[(k + 1) % N] & 0x7fffffff);
				mt[k] = mt[(k + M) % N] ^ (y >>> 1) ^ ((y & 1) * 0x9908b0df);
			}
			mti = 0;
		}
		int y = mt[mti++];
		y ^= y >>> 11;
		y ^= (y << 7) & 0x9d2c5680;
		y ^= (y << 15) & 0xefc60000;
		y ^= y >>> 18;
		return y;
	}

	/**
	 * Uniform in 0..n-1; n must be positive.
	 */
	public int nextInt(int n) {
		if ((n & -n) == n) {
			// For a power of two, this takes the top bits of a 31-bit draw; for example, n = 8
			// keeps the top 3.
			return (int)((n * (long)(nextInt() >>> 1)) >> 31);
		}
		int bits, val;
		// Redraws the values above the largest multiple of n, so each result is equally likely.
		do {
			bits = nextInt() >>> 1;
			val = bits % n;
		} while (bits - val + (n - 1) < 0);
		return val;
	}

	/**
	 * Uniform in [0, 1).
	 */
	public float nextFloat() {
		// This divides the top 24 bits by 2^24, so the largest value is just below 1.
		return (nextInt() >>> 8) / ((float)(1 << 24));
	}

	public boolean nextBoolean() {
		// This is true when the top bit is set.
		return nextInt() < 0;
	}
}
