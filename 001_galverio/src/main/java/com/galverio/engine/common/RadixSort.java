package com.galverio.engine.common;

/**
 * Indirect, stable radix sort of int keys. Each sort() reorders the current indices by its keys
 * and keeps the order of equal keys, so in a chain of sorts the last one is the primary key.
 */
public class RadixSort {
    private int[] indices = new int[0];
    private int[] swap = new int[0];
    private final int[] counts = new int[256];
    private boolean reset = true;

    /**
     * The next sort starts from the order 0, 1, 2, ...
     */
    public RadixSort resetIndices() {
        reset = true;
        return this;
    }

    /**
     * Sorts the first count indices by keys[index], lowest first; negative keys come before
     * positive ones.
     */
    public RadixSort sort(int[] keys, int count) {
        if (indices.length < count) {
            indices = new int[count];
            swap = new int[count];
            // A new array holds no earlier order, so the next sort starts from 0, 1, 2, ...
            reset = true;
        }
        if (reset) {
            for (int i = 0; i < count; i++) indices[i] = i;
            reset = false;
        }
        // One counting pass per byte, least significant first; the sign bit is flipped so that
        // negative keys sort below positive ones.
        for (int shift = 0; shift < 32; shift += 8) {
            java.util.Arrays.fill(counts, 0);
            for (int i = 0; i < count; i++) counts[digit(keys[indices[i]], shift)]++;
            int sum = 0;
            for (int b = 0; b < 256; b++) {
                int c = counts[b];
                // Exclusive prefix sum: counts[b] becomes the first output slot for byte value b.
                counts[b] = sum;
                sum += c;
            }
            // Scanning in the current order and advancing each bucket's slot keeps equal bytes in
            // order. This is what makes the sort stable.
            for (int i = 0; i < count; i++) swap[counts[digit(keys[indices[i]], shift)]++] = indices[i];
            int[] t = indices;
            indices = swap;
            swap = t;
        }
        return this;
    }

    private static int digit(int key, int shift) {
        // Flipping the sign bit maps -1 (0xFFFFFFFF) to 0x7FFFFFFF and 0 to 0x80000000, so
        // negative keys rank below the rest.
        return ((key ^ 0x80000000) >>> shift) & 0xff;
    }

    public int[] getIndices() {
        // This is the internal array. Only the first count entries hold the result, and a later
        // sort rewrites it.
        return indices;
    }
}
