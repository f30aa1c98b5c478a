package com.galverio.devastro;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads bytes from a buffer, where the buffer is a ByteBuffer.
 */
public final class ByteBufferInputStream
extends InputStream {
	/**
	 * Reading moves this buffer's position, so anyone else holding the buffer sees the bytes as
	 * used.
	 */
	private ByteBuffer buffer;

	/**
	 * Creates a ByteBufferInputStream from the given array
	 * of bytes which will be used as the internal buffer.
	 *
	 * @param bytes the array of bytes to create the stream
	 * from. The stream will be be backed by the given byte
	 * array. Changes to the bytes will be reflected in this stream.
	 */
	public ByteBufferInputStream(byte[] bytes) {
		buffer = ByteBuffer.wrap(bytes);
	}

	/**
	 * Creates a ByteBufferInputStream from the given ByteBuffer.
	 *
	 * @param buffer the ByteBuffer to create the stream from.
	 */
	public ByteBufferInputStream(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	/**
	 * Returns the ByteBuffer underlying this ByteBufferInputStream.
	 *
	 * @return the ByteBuffer for this stream. Changes to the
	 * returned ByteBuffer will be reflected in the stream.
	 */
	public ByteBuffer buffer() {
		return buffer;
	}

	/**
	 * Returns the number of available bytes remaining for this
	 * ByteBufferInputStream
	 *
	 * @return the available bytes.
	 */
	public int available() {
		return buffer.remaining();
	}

	/**
	 * Reads a number of bytes into the given byte array starting
	 * at the given offset position. The amount of bytes read is the
	 * minimum of the given length and the number of available remaining
	 * readable bytes left in this ByteBufferInputStream for reading.  If there
	 * are no available bytes remaining to read, this stream will return
	 * -1.
	 *
	 * @param b bytes the byte array to read into.
	 * @param off the offset to start reading into.
	 * @param len the number of bytes to read.
	 */
	public int read(byte[] b, int off, int len) {
		// Ends the stream even when len is 0, whereas InputStream normally returns 0 for a
		// zero-length read.
		if (available() == 0) {
			return -1;
		}

		// Example: with 10 bytes left and len 64, 10 bytes are copied and 10 is returned.
		int length = StrictMath.min(len, available());
		buffer.get(b, off, length);
		return length;
	}

	/**
	 * Reads a single unsigned byte from this ByteBufferInputStream. Returns
	 * -1 if no remaining readable bytes are left.
	 *
	 */
	public final int read() {
		if (available() > 0) {
			int b = buffer.get();
			// The mask turns the signed byte into 0..255 so it cannot be confused with -1 (end of
			// stream).
			return b & 0xff;
		}

		return -1;
	}
}
