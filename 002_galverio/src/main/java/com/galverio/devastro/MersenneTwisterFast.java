package com.galverio.devastro;

/**
 * MT19937 Mersenne Twister pseudo-random number generator (Matsumoto and Nishimura), seeded from
 * the clock. Not thread safe.
 */
public class MersenneTwisterFast
{
	private static final int N = 624;
	private static final int M = 397;
	private static final int MATRIX_A = 0x9908b0df;
	private static final int UPPER_MASK = 0x80000000;
	private static final int LOWER_MASK = 0x7fffffff;

	private int[] mt = new int[N];
	private int mti;

	public MersenneTwisterFast()
	{
		// Only the low 32 bits of the clock seed; generators made in the same nanosecond give the
		// same sequence.
		mt[0] = (int) System.nanoTime();
		for (mti = 1; mti < N; mti++)
		{
			mt[mti] = 1812433253 * (mt[mti - 1] ^ (mt[mti - 1] >>> 30)) + mti;
		}
	}

	/* Any int, all 32 bits random. */
	public int nextInt()
	{
		// All 624 words are regenerated once every 624 calls; the constructor leaves mti at N, so
		// the first call regenerates.
		if (mti >= N)
		{
			int kk;
			for (kk = 0; kk < N - M; kk++)
			{
				int y = (mt[kk] & UPPER_MASK) | (mt[kk + 1] & LOWER_MASK);
				mt[kk] = mt[kk + M] ^ (y >>> 1) ^ ((y & 1) * MATRIX_A);
			}
			for (; kk < N - 1; kk++)
			{
				int y = (mt[kk] & UPPER_MASK) | (mt[kk + 1] & LOWER_MASK);
				// M - N is negative, so these indices wrap round to the start of mt.
				mt[kk] = mt[kk + (M - N)] ^ (y >>> 1) ^ ((y & 1) * MATRIX_A);
			}
			int y = (mt[N - 1] & UPPER_MASK) | (mt[0] & LOWER_MASK);
			mt[N - 1] = mt[M - 1] ^ (y >>> 1) ^ ((y & 1) * MATRIX_A);
			mti = 0;
		}
		int y = mt[mti++];
		// Tempering
		y ^= y >>> 11;
		y ^= (y << 7) & 0x9d2c5680;
		y ^= (y << 15) & 0xefc60000;
		y ^= y >>> 18;
		return y;
	}

	/* From 0 up to but not including n, which must be positive; uniform, by rejection. */
	public int nextInt(int n)
	{
		int bits;
		int value;
		do
		{
			// 31 bits, never negative.
			bits = nextInt() >>> 1;
			value = bits % n;
		} while (bits - value + (n - 1) < 0);
		return value;
	}

	/* From 0.0 up to but not including 1.0. */
	public float nextFloat()
	{
		// 24 bits fit a float's mantissa exactly, so the result is a multiple of 2^-24 and never
		// reaches 1.0.
		return (nextInt() >>> 8) / ((float) (1 << 24));
	}
}
