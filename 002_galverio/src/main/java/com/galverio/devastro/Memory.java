package com.galverio.devastro;

import java.nio.ByteBuffer;

/**
 * Helpers for direct buffers.
 */
public class Memory
{
	/* A view of b from byte offset on, sharing its memory and keeping its byte order. */
	public static ByteBuffer chop(ByteBuffer b, int offset)
	{
		ByteBuffer duplicate = b.duplicate();
		duplicate.position(offset);
		// slice starts out big-endian, so b's order is set again; b's own position and limit are
		// untouched, and an offset past its limit throws.
		return duplicate.slice().order(b.order());
	}
}
