/*
 * Plain holder for one archive entry's byte offset and length.
 */
package com.galverio.devastro;

class PakFileIndex
{
	public int offset;
	public int length;
	
	public PakFileIndex(int offset, int length)
	{
		this.offset = offset;
		this.length = length;
	}
}
