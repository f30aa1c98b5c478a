/*
 * Reads the first three little-endian ints of the archive. The first is skipped, and the second
 * and third give where the listing starts and how long it is.
 */
package com.galverio.devastro;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PakHeader
{
	private int dirOffset;
	private int dirLength;
	
	public PakHeader(File file) throws IOException
	{
		LittleEndianDataInputStream in = new LittleEndianDataInputStream(new DataInputStream(new FileInputStream(file)));
		in.readInt(); // header
		dirOffset = in.readInt();
		dirLength = in.readInt();
		in.close();
	}
	
	public int getListingOffset()
	{
		return dirOffset;
	}

	public int getListingLength()
	{
		return dirLength;
	}
}
