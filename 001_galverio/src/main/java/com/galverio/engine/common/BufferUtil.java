package com.galverio.engine.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class BufferUtil {

    private BufferUtil() {
    }

    /**
     * A direct buffer of n ints in native byte order.
     */
    public static IntBuffer createIntBuffer(int n) {
        // Each int takes four bytes; for example, n = 16 allocates 64 bytes.
        return ByteBuffer.allocateDirect(n * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
    }

    /**
     * A view of b from byteOffset to its limit, sharing its content and keeping its byte order
     * (slice() alone would give big-endian).
     */
    public static ByteBuffer chop(ByteBuffer b, int byteOffset) {
        // byteOffset counts from index 0, not from b's position, and must lie within 0..limit.
        return b.slice(byteOffset, b.limit() - byteOffset).order(b.order());
    }
}
