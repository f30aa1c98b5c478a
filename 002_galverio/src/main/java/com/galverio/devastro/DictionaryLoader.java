/*
 * Parses a translation resource of key=value lines into a map and returns it. The resource is
 * opened through Resources and decoded with the charset from TextFileCharset. Malformed lines are
 * logged and skipped. Any IOException aborts the whole load and returns null rather than a partial
 * map, which Dictionary treats as "nothing to add".
 */
package com.galverio.devastro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class DictionaryLoader {
    public static HashMap<String, String> load(String filename) {
        Logger.getRoot().debug(new StringBuffer()
            .append("Loading dictionary entries from ")
            .append(filename)
            .toString());
        try {
            InputStreamReader inputStreamReader =
                new InputStreamReader(Resources.open(filename),
                        TextFileCharset.getCharset());
            BufferedReader bufferedReader =
                new BufferedReader(inputStreamReader);
            String line;
            int lineNum = 0;
            HashMap<String, String> dictionary =
                new HashMap<String, String>();
            
            // lineNum counts every physical line, including skipped ones, so logged positions
            // match the file.
            while ((line = bufferedReader.readLine()) != null) {
                lineNum++;
                line = line.trim();

                // The check runs after trimming, so indented comments are skipped as well.
                if (line.length() > 0 && line.charAt(0) != '#') {                
                    // Skip empty and comment lines
                    
                    String elements[] = line.split("=", 2);

                    // A line with no '=' yields one element and is only logged.
                    if (elements.length == 2) {
                        // The regexes match a literal backslash followed by r or n, so the stored
                        // text "a\nb" becomes two lines.
                        String value = elements[1]
                            .replaceAll("\\\\r", "\r")
                            .replaceAll("\\\\n", "\n");
                        // A later duplicate key overwrites the earlier one.
                        dictionary.put(elements[0], value);
                    } else {
                        // Incorrect line
                        
                        Logger.getRoot().debug(new StringBuffer()
                            .append("Error parsing dictionary in ")
                            .append(filename).append("@").append(lineNum)
                            .toString());
                        Logger.getRoot().debug(line);
                    }
                }
            }

            return dictionary;
        } catch (IOException e) {
            Logger.getRoot().error(new StringBuffer()
                    .append("Cannot read dictionary from ").append(filename)
                    .toString());
            return null;
        }
    }
}
