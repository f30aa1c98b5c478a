package com.galverio.devastro;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Directory of a PAK file, at the offset and length the header gives. Each entry is 64 bytes: a
 * 56-byte name padded with zero bytes, then the little-endian offset and length of the data.
 */
public class PakListing
{
	private static final int NAME_LENGTH = 56;
	private static final int ENTRY_LENGTH = NAME_LENGTH + 8;

	private HashMap<String, PakFileIndex> entries = new HashMap<String, PakFileIndex>();
	private List<String> fileList = new ArrayList<String>();

	public PakListing(PakHeader header, File file) throws IOException
	{
		FileInputStream fileIn = new FileInputStream(file);
		// The listing is read at the header's offset, so the stream is positioned before any
		// wrapper reads from it.
		fileIn.getChannel().position(header.getListingOffset());
		DataInputStream data = new DataInputStream(fileIn);
		LittleEndianDataInputStream in = new LittleEndianDataInputStream(data);
		try {
			byte[] name = new byte[NAME_LENGTH];
			// Only whole 64-byte entries are read, so a trailing partial entry is skipped; a
			// listing length of 130 reads two entries.
			for (int i = 0; i < header.getListingLength() / ENTRY_LENGTH; i++) {
				data.readFully(name);
				int length = 0;
				// A name ends at its first zero byte; a name filling all 56 bytes has no
				// terminator and keeps every byte.
				while (length < NAME_LENGTH && name[length] != 0) {
					length++;
				}
				// ISO-8859-1 maps each byte to exactly one character, so any byte value decodes.
				String filename = new String(name, 0, length, StandardCharsets.ISO_8859_1);
				int offset = in.readInt();
				// For a duplicate name the later entry replaces the earlier one in the map, but
				// both stay in the file list.
				entries.put(filename, new PakFileIndex(offset, in.readInt()));
				fileList.add(filename);
			}
		} finally {
			in.close();
		}
	}

	/* Returns -1 for a name not in the archive. */
	public int getFileOffset(String filename)
	{
		PakFileIndex index = entries.get(filename);
		return index == null ? -1 : index.offset;
	}

	/* Returns -1 for a name not in the archive. */
	public int getFileLength(String filename)
	{
		PakFileIndex index = entries.get(filename);
		return index == null ? -1 : index.length;
	}

	public List<String> getFileList()
	{
		// This is the listing's own list, so changes by a caller show up here.
		return fileList;
	}
}
