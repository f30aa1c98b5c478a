package com.galverio.devastro;

/**
 * This class is used to locate level files in resources.
 */
public class LevelFiles {
    /**
     * This returns a list (unsorted) of level files in resources.
     */
    public static String[] getLevelFileList() {
        // Only .xml names are accepted. Other files in the folder are ignored.
        ResourceFilter filter = new ResourceFilter() {
            @Override
            public boolean accept(String filename) {
                return filename.endsWith(".xml");
            }
        };
        return Resources.dirList("res/levels/", filter);
    }

    /**
     * This returns a complete filename path of a level.
     */
    public static String getLevelFilename(String levelName) {
        // The same prefix and suffix must match getLevelFileList and LevelParserPreloader. For
        // example, "a1" becomes "res/levels/a1.xml".
        return "res/levels/" + levelName + ".xml";
    }
}
