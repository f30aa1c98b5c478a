package com.galverio.devastro;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One direct native-order buffer seen both as bytes and as floats.
 */
public class MultiBuffer
{
	public ByteBuffer bytes;
	public FloatBuffer floats;

	public MultiBuffer(int size)
	{
		bytes = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
		// floats shares the memory of bytes, holds size / 4 floats and keeps native order; the two
		// have separate positions.
		floats = bytes.asFloatBuffer();
	}
}
