/*
 * Round-trips a level through the editor: a copy of level1 is loaded, part 2's x is set to 640.0,
 * and the level is saved and parsed again. The reparsed level must keep the header fields and
 * element count and carry the new x.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The level editor's load and F2 save: the rewritten file reads back with the same level (needs X). */
class EditorLevelWriterTest extends TestDisplay {
	@Test
	void savedLevelReadsBack() throws Exception {
		File file = new File(LevelFiles.getLevelFilename("editor-writer-test"));
		// Works on a copy, so level1 itself is never rewritten; Files.copy throws if a copy from
		// an earlier run is still there.
		Files.copy(new File(LevelFiles.getLevelFilename("level1")).toPath(), file.toPath());
		try {
			LevelParserElementLevel original = LevelParser.parse(file.getPath());
			EditorLevel level = EditorLevelLoader.loadLevel(new EditorPartHints(new EditorLinkCheck()), "editor-writer-test");
			level.getPart(2).getProperties().get("x").set("640.0");
			assertTrue(EditorLevelWriter.saveLevel(level));
			// Clears the parser's cache so that the second parse reads the rewritten file.
			LevelParser.invalidateCache();
			LevelParserElementLevel read = LevelParser.parse(file.getPath());
			assertEquals(original.longName, read.longName);
			assertEquals(original.width, read.width);
			assertEquals(original.numGrenades, read.numGrenades);
			assertEquals(original.terrainType, read.terrainType);
			assertEquals(original.elements.size(), read.elements.size());
			for (LevelParserElement element : read.elements) {
				if (element.id == 2) {
					assertTrue(element.properties.stream().anyMatch(p -> p.propertyName.equals("x") && p.propertyValue.equals("640.0")));
				}
			}
		} finally {
			// Runs even when an assertion fails, so neither the copy nor its cached parse outlives
			// the test.
			file.delete();
			LevelParser.invalidateCache();
		}
	}
}
