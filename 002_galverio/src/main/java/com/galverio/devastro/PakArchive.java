/*
 * Reads entries from a PAK archive. The constructor parses the header and then the listing. read
 * and open look up an entry's offset and length in that listing and open the file again for each
 * call.
 */
package com.galverio.devastro;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class PakArchive
{
	private PakListing listing;
	private File file;
	
	public PakArchive(File file) throws IOException
	{
		this.file = file;
		PakHeader header = new PakHeader(file);
		listing = new PakListing(header, file);
	}
	
	public PakListing getListing()
	{
		return listing;
	}
	
	/**
	 * Returns the entry's bytes in a direct buffer that is already flipped, so its position is 0
	 * and its limit is the entry length. An offset of -1 from the listing means the name is
	 * absent.
	 */
	public ByteBuffer read(String filename) throws IOException
	{
		int offset = listing.getFileOffset(filename);
		int length = listing.getFileLength(filename);
		if(offset==-1) {
			throw new FileNotFoundException("File "+filename+" not found in PAK");
		}
		FileInputStream in = new FileInputStream(file);
		byte []data = new byte[length];
		try {
			in.skip(offset);
			in.read(data, 0, length);
		} finally {
			in.close();
		}
		ByteBuffer buffer = ByteBuffer.allocateDirect(length);
		buffer.put(data);
		buffer.flip();
		return buffer;
	}
	
	/**
	 * The open file handle can be reached only through the returned stream, so the caller must
	 * close it. With offset 100 and length 20, the stream yields bytes 100 to 119.
	 */
	public InputStream open(String filename) throws IOException
	{
		int offset = listing.getFileOffset(filename);
		int length = listing.getFileLength(filename);
		if(offset==-1) {
			throw new FileNotFoundException("File "+filename+" not found in PAK");
		}
		FileInputStream in = new FileInputStream(file);
		in.skip(offset);
		return new RestrictedLengthInputStream(in, length);
	}
}
