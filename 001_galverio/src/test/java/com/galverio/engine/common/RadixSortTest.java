package com.galverio.engine.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RadixSortTest {

    @Test
    void chainedSortsOrderByLastKeyFirstAndKeepEarlierOrderOnTies() {
        // As the renderers sort sprites: texture, then y, then layer, so layer is the primary key.
        int[] texture = { 2, 1, 2, 0 };
        int[] y = { 5, 5, -3, 5 };
        int[] layer = { 1, 0, 1, 0 };
        // Worked: layer 0 holds 1 and 3, tied on y 5, kept in texture order (0 before 1), so 3, 1;
        // layer 1 gives 2 (y -3) before 0 (y 5).
        int[] order = new RadixSort().resetIndices().sort(texture, 4).sort(y, 4).sort(layer, 4).getIndices();
        // Only the first 4 indices are compared.
        assertArrayEquals(new int[] { 3, 1, 2, 0 }, java.util.Arrays.copyOf(order, 4));
    }
}
