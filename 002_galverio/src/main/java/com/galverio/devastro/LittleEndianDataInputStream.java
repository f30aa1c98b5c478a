/*
 * Wraps a stream in a DataInputStream and byte-swaps its big-endian reads.
 */
package com.galverio.devastro;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads ints stored least significant byte first.
 */
public class LittleEndianDataInputStream
{
	private DataInputStream in;

	public LittleEndianDataInputStream(InputStream in)
	{
		this.in = new DataInputStream(in);
	}

	public int readInt() throws IOException
	{
		// Bytes 01 00 00 00 read as 0x01000000 and swap to 1.
		return Integer.reverseBytes(in.readInt());
	}

	public void close() throws IOException
	{
		in.close();
	}
}
