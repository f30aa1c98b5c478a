/*
 * Builds a one-entry PAK in memory, then checks that the archive lists it, reads its three bytes,
 * and throws FileNotFoundException for a name it lacks.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A PAK: little-endian header, data, then 64-byte directory entries (56-byte name, offset, length). */
class PakArchiveTest {
	@Test
	void readsEntryThroughListing(@TempDir File dir) throws Exception {
		ByteBuffer pak = ByteBuffer.allocate(12 + 3 + 64).order(ByteOrder.LITTLE_ENDIAN);
		// After the magic come the directory offset 15 (12 header bytes plus 3 data bytes) and the
		// directory size 64, which is one entry.
		pak.put("PACK".getBytes()).putInt(15).putInt(64).put("abc".getBytes());
		// Jumping to 15 + 56 zero-pads the name to 56 bytes; the offset 12 and length 3 follow.
		pak.put("res/a.txt".getBytes()).position(15 + 56);
		pak.putInt(12).putInt(3);
		File file = new File(dir, "Devastro.pak");
		Files.write(file.toPath(), pak.array());

		PakArchive archive = new PakArchive(file);
		assertEquals(1, archive.getListing().getFileList().size());
		ByteBuffer data = archive.read("res/a.txt");
		assertEquals(3, data.remaining());
		assertEquals('c', data.get(2));
		assertThrows(FileNotFoundException.class, () -> archive.read("res/b.txt"));
	}
}
