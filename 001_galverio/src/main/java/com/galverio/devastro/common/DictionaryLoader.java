package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Reads UTF-8 key=value lines into a map; blank lines and lines starting with '#' are skipped.
 * Returns null only when reading fails with an IOException.
 */
public class DictionaryLoader {
    public static HashMap<String, String> load(String filename) {
        Log.debug("Loading dictionary entries from " + filename);
        try {
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(Resources.instance.open(filename), StandardCharsets.UTF_8));
            String line;
            int lineNum = 0;
            HashMap<String, String> dictionary = new HashMap<>();

            while ((line = bufferedReader.readLine()) != null) {
                lineNum++;
                // The line is trimmed first, so indented '#' lines are comments too and lines of
                // only spaces are skipped.
                line = line.trim();

                if (line.length() > 0 && line.charAt(0) != '#') {
                    // This splits at the first '=' only, so a value may contain '='. The key is
                    // not trimmed on its own: "a = b" gives key "a " and value " b".
                    String elements[] = line.split("=", 2);

                    if (elements.length == 2) {
                        // Literal \r and \n in the file become real carriage return and newline.
                        String value = elements[1]
                            .replaceAll("\\\\r", "\r")
                            .replaceAll("\\\\n", "\n");
                        // A repeated key replaces the earlier value.
                        dictionary.put(elements[0], value);
                    } else {
                        // A malformed line is logged and skipped.
                        Log.debug("Error parsing dictionary in " + filename + "@" + lineNum);
                        Log.debug(line);
                    }
                }
            }

            return dictionary;
        } catch (IOException e) {
            Log.error("Cannot read dictionary from " + filename);
            return null;
        }
    }
}
