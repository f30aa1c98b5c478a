package com.galverio.devastro.tools;

import static org.junit.jupiter.api.Assertions.*;

import com.galverio.engine.common.Resources;
import com.galverio.engine.common.ResourcesDesktop;

import org.junit.jupiter.api.Test;

/** Names come from res/names/names-en.txt and are cut to the 15 characters the game shows. */
class RecruitNameGeneratorTest {
    @Test
    void namesFromTheNamesFileFitFifteenCharacters() {
        Resources.instance = new ResourcesDesktop();
        // 200 draws cover the random choices.
        for (int i = 0; i < 200; i++) {
            String name = RecruitNameGenerator.generateName();
            // A capitalised first part that may hold apostrophes and spaces, one space, then a
            // capitalised last word.
            assertTrue(name.matches("[A-Z][A-Za-z' ]+ [A-Z][a-z]+") && name.length() <= 15, name);
        }
    }
}
