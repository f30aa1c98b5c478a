/*
 * An OutputStream that appends to a heap or direct ByteBuffer and grows it when a write would not
 * fit. toByteArray copies out what has been written, and reset clears the buffer for reuse.
 */
package com.galverio.engine.common;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class ByteBufferOutputStream extends OutputStream {

    private static int BUFFER_SIZE = 16382;
    private ByteBuffer buffer;

    public ByteBufferOutputStream(boolean useDirectBuffer) {
        if (useDirectBuffer)
            this.buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
        else
            this.buffer = ByteBuffer.allocate(BUFFER_SIZE);
    }

    public void reset () {
        this.buffer.clear();
    }

    public byte[] toByteArray () {
        // The size is taken from the write position before flip. Afterwards the buffer is flipped
        // and fully read, so calling reset rewinds it for a new batch.
        byte[] data = new byte[this.buffer.position()];
        this.buffer.flip();
        this.buffer.get(data);
        return data;
    }

    public ByteBuffer buffer () {
        return this.buffer;
    }

    private void ensureCapacity(int spaceNeeded) {
        if (this.buffer.remaining() < spaceNeeded) {
            ByteBuffer newBuffer;
            if (this.buffer.isDirect()) {
                // The new capacity is twice the old one plus the bytes needed, so 16382 capacity
                // with 100 bytes needed grows to 32864. Flip followed by put copies only the bytes
                // written so far, and the new buffer stays direct or heap like the old one.
                newBuffer = ByteBuffer.allocateDirect(this.buffer.capacity()*2+spaceNeeded);
            } else {
                newBuffer = ByteBuffer.allocate(this.buffer.capacity()*2+spaceNeeded);
            }
            this.buffer.flip();
            newBuffer.put(this.buffer);
            this.buffer = newBuffer;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) {
        this.ensureCapacity(len);
        this.buffer.put(b, off, len);
    }

    @Override
    public void write(int b) {
        this.ensureCapacity(1);
        // Only the low 8 bits of the int are kept, as OutputStream.write(int) requires.
        this.buffer.put((byte)(b & 0xFF));
    }
}
