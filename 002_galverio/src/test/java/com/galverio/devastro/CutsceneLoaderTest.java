package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** A cutscene file is read into its timed items. */
class CutsceneLoaderTest {
	@Test
	void readsFadeItems() throws Exception {
		// Read as res/cutscenes/<name>.xml from the module folder, so the name climbs to target/.
		Files.writeString(Path.of("target/cutsceneloader.xml"), "<cutscene duration=\"2\"><fadein timestamp=\"0\" />"
				+ "<caption timestamp=\"0\" text=\"Hello\" duration=\"1\" /><fadeout timestamp=\"1.5\" /></cutscene>");

		Cutscene cutscene = CutsceneLoader.getCutscene("../../target/cutsceneloader");

		assertEquals(3, cutscene.items.size());
		assertInstanceOf(CutsceneItemFadeIn.class, cutscene.items.get(0));
		assertEquals(1.5f, ((CutsceneItemFadeOut) cutscene.items.get(2)).timestamp);
	}
}
