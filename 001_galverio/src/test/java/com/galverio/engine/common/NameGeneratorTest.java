/*
 * Feeds a small grammar through a stub Resources and draws 100 names. The exact result set shows
 * that a section is found whatever the case of its name, and that blank lines and surrounding
 * spaces are dropped. It also shows that {name} expands another section and that {a|b} picks one
 * choice, with both choices seen.
 */
package com.galverio.engine.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class NameGeneratorTest {
    @Test
    void expandsGroupsAndPicksEitherChoice() {
        String grammar = "@Recruit_Name\n{nick} {last}\n\n@nick\n  {Big|Little}  \n@last\nRyan\n";
        Resources.instance = new Resources() {
            public InputStream open(String filename) {
                return new ByteArrayInputStream(grammar.getBytes());
            }
            public boolean exists(String filename) { return true; }
            public ArrayList<String> dirList(String path, FilenameFilter filter) { return null; }
        };
        NameGenerator generator = new NameGenerator("names.txt", "recruit_name");
        HashSet<String> names = new HashSet<String>();
        for (int i = 0; i < 100; i++) {
            names.add(generator.get());
        }
        assertEquals(new HashSet<String>(java.util.List.of("Big Ryan", "Little Ryan")), names);
    }
}
