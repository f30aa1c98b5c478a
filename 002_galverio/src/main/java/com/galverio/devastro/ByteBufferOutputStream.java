package com.galverio.devastro;

import java.io.OutputStream;
import java.nio.ByteBuffer;

/** OutputStream that writes into a growable ByteBuffer. */
public final class ByteBufferOutputStream extends OutputStream
{
	/**
	 * The starting capacity; the buffer grows past it when needed.
	 */
	private static int BUFFER_SIZE = 16382;

	private ByteBuffer buffer;

	/** Create ByteBufferOutputStream using a direct or a heap buffer. */
	public ByteBufferOutputStream(boolean direct) {
		if(direct)
			buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
		else
			buffer = ByteBuffer.allocate(BUFFER_SIZE);
	}

	public void reset()
	{
		// Only rewinds the position; capacity reached by earlier growth is kept.
		buffer.clear();
	}

	public byte[] toByteArray()
	{
		// The copy holds everything written so far; flip() leaves the buffer ready to read, not to
		// write more.
		byte[] result = new byte[buffer.position()];
		buffer.flip();
		buffer.get(result);
		return result;
	}

	public ByteBuffer buffer()
	{
		return buffer;
	}

	/** Ensures that buffer can fit size elements in it
	 * @param size how many elements should fit in buffer */
	private void ensureCapacity(int size)
	{
		if(buffer.remaining() < size) {
			ByteBuffer newBuffer;

			if(buffer.isDirect())
				newBuffer = ByteBuffer.allocateDirect(buffer.capacity() * 2 + size);
			else
				newBuffer = ByteBuffer.allocate(buffer.capacity() * 2 + size);

			// Flip before copying so that only the written bytes move into the new buffer.
			buffer.flip();
			newBuffer.put(buffer);
			buffer = newBuffer;
		}
	}

	@Override
	/** Write byte buffer */
	public void write(byte[] bytes, int offset, int length)
	{
		ensureCapacity(length);
		buffer.put(bytes, offset, length);
	}

	@Override
	/** Write single byte */
	public void write(int b)
	{
		ensureCapacity(1);
		// Stores only the low 8 bits, as OutputStream.write(int) requires.
		buffer.put((byte) (b & 0xff));
	}
}
