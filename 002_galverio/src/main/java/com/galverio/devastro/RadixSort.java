package com.galverio.devastro;

/**
 * Stable LSD radix sort of indices by int keys (signed), one byte per pass, after P. Terdiman's
 * radix sort. Each sort keeps the order of the previous sort among equal keys, so sorting by the
 * least significant key first and the most significant key last gives a multi-key order.
 */
public class RadixSort
{
	private int[] indices = new int[0];
	private int[] buffer = new int[0];
	private int[] counts = new int[256];
	/** False after resetIndices: the next sort starts from the identity order. */
	private boolean valid;

	/* Makes the next sort start from the identity order 0, 1, 2, ... */
	public RadixSort resetIndices()
	{
		valid = false;
		return this;
	}

	/* Sorts the first n indices by keys[index]. */
	public RadixSort sort(int[] keys, int n)
	{
		// Growing the arrays discards the previous order, so this sort starts from the identity
		// order.
		if (indices.length < n)
		{
			indices = new int[n];
			buffer = new int[n];
			valid = false;
		}
		// When valid, this sort refines the previous order, because each pass is stable.
		if (!valid)
		{
			for (int i = 0; i < n; i++)
			{
				indices[i] = i;
			}
			valid = true;
		}
		// Four byte passes, least significant first. The count is even, so after the swaps the
		// result is back in indices.
		for (int shift = 0; shift < 32; shift += 8)
		{
			java.util.Arrays.fill(counts, 0);
			for (int i = 0; i < n; i++)
			{
				counts[digit(keys[indices[i]], shift)]++;
			}
			int sum = 0;
			for (int d = 0; d < 256; d++)
			{
				int count = counts[d];
				// Turns counts into start positions; for example, counts 2, 0, 3 become 0, 2, 2.
				counts[d] = sum;
				sum += count;
			}
			for (int i = 0; i < n; i++)
			{
				int index = indices[i];
				// Scanning in the current order keeps indices with equal digits in place, which
				// makes the sort stable.
				buffer[counts[digit(keys[index], shift)]++] = index;
			}
			int[] swap = indices;
			indices = buffer;
			buffer = swap;
		}
		return this;
	}

	/* Sorted indices; only the first n of the last sort are meaningful. */
	public int[] getIndices()
	{
		return indices;
	}

	/**
	 * For example, -1 becomes 0x7fffffff and 0 becomes 0x80000000, so unsigned byte order matches
	 * signed order.
	 */
	private static int digit(int key, int shift)
	{
		// Flipping the sign bit orders negative keys before positive ones.
		return ((key ^ 0x80000000) >>> shift) & 0xff;
	}
}
