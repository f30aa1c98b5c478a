/*
 * Turns the sound files listed for a directory into deferred Loadable tasks, one per file, that
 * fetch the sound through SoundLoader when run.
 */
package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.Collection;

public class PreloadSound implements Preloadable {


    private String directory;
    private String list;

    public PreloadSound(String directory, String list) {
        this.directory = directory;
        this.list = list;
    }

    @Override
    public Collection<Loadable> getLoadableItems() {
        ArrayList<Loadable> items = new ArrayList<Loadable>();
        // SoundFilenameFilter selects the files, and the list argument is handed to Dir as well.
        String[] soundFiles = Dir.instance.list(directory, new SoundFilenameFilter(), list);
        // The loop variable is final so each anonymous task captures its own filename.
        for (final String filename: soundFiles) {
            items.add(new Loadable () {
                @Override
                public void load() {
                    Log.debug ("Preloading " + filename);
                    SoundLoader.instance.get (filename);
                }
            });
        }

        return items;
    }

}
