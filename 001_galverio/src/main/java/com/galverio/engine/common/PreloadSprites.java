/*
 * Builds one deferred Loadable per .xml file listed for a directory; running a task requests that
 * sprite by name from Sprites.
 */
package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.Collection;

public class PreloadSprites implements Preloadable {
    String directory;
    String list;

    public PreloadSprites(String directory, String list)
    {
        this.directory = directory;
        this.list = list;
    }

    @Override
    public Collection<Loadable> getLoadableItems() {
        ArrayList<Loadable> items = new ArrayList<Loadable>();
        String[] spriteFiles = Dir.instance.list(directory, new FilenameFilterExtension(".xml"),
                list);
        for (final String filename: spriteFiles) {
            items.add(new Loadable() {
                @Override
                public void load() {
                    // Cuts the four-character ".xml" suffix, so "hero.xml" is requested as "hero";
                    // this relies on the extension filter having matched that suffix.
                    String spriteName = filename.substring(0, filename.length() - 4);
                    Sprites.get(spriteName);
                }
            });
        }
        return items;
    }
}
