package com.galverio.engine.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Byte, float and int views of one direct buffer. The float and int views take the byte order of
 * the byte buffer.
 */
public class MultiBuffer {
    public ByteBuffer bytes;
    public FloatBuffer floats;
    public IntBuffer ints;

    /**
     * A new direct buffer in native byte order, as OpenGL reads it.
     */
    public MultiBuffer(int sizeInBytes) {
        // A size that is not a multiple of 4 makes the float and int views round down.
        this(ByteBuffer.allocateDirect(sizeInBytes).order(ByteOrder.nativeOrder()));
    }

    /**
     * Views of an existing buffer; its byte order is kept.
     */
    public MultiBuffer(ByteBuffer existing) {
        bytes = existing;
        // The views start at existing's current position and share its content, but keep their own
        // positions and limits.
        floats = existing.asFloatBuffer();
        ints = existing.asIntBuffer();
    }
}
