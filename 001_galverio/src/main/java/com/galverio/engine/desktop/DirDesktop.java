package com.galverio.engine.desktop;

import com.galverio.engine.common.Dependency;
import com.galverio.engine.common.Dir;
import com.galverio.engine.common.FilenameFilter;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Product;
import com.galverio.engine.common.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.filechooser.FileSystemView;

import org.lwjgl.system.Platform;

/**
 * Desktop directories and directory listings.
 */
public class DirDesktop extends Dir {
    /**
     * Returns the logs directory.
     *
     * @return Logs directory path.
     */
    @Override
    public String logs() {
        // A relative path on platforms other than Windows and macOS, so it depends on the working
        // directory.
        return appDataDir("logs", "Logs");
    }

    /**
     * Returns the screenshots path.
     *
     * @return Screenshots path.
     */
    @Override
    public String screenshots() {
        return appDataDir("screenshots", "Screenshots");
    }

    /**
     * Returns the preferences path.
     *
     * @return Preferences path.
     */
    @Override
    public String preferences() {
        return appDataDir("preferences", "Preferences");
    }

    /**
     * Returns the directory where the app keeps data. On Windows it is in the
     * user's documents, on macOS in the user's preferences; elsewhere it is a
     * relative path.
     *
     * @param lowercase Relative directory name used on other platforms.
     * @param capitalised Directory name used on Windows and macOS.
     * @return Directory path ending with a separator.
     */
    @Override
    public String appDataDir(String lowercase, String capitalised) {
        // The product title forms part of the path, so Product must be registered before this is
        // called.
        Product product = Dependency.get(Product.class);
        switch (Platform.get()) {
            case WINDOWS:
                // The Windows branch uses the user's default documents directory as given by
                // Swing.
                return FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + "\\" + product.getTitle() + "\\" + capitalised + "\\";
            case MACOSX:
                return System.getProperty("user.home") + "/Library/Preferences/" + product.getTitle() + "/" + capitalised + "/";
        }
        // Also the fallback for any platform not named above.
        return lowercase + "/";
    }

    /**
     * Lists the folder files. If the folder cannot be listed, the list is
     * read from the preloads file instead.
     *
     * @param dir Directory.
     * @param filter Filter.
     * @param preloadsFilename File with the fallback list, or null.
     * @return File list.
     */
    @Override
    public String[] list(String dir, FilenameFilter filter, String preloadsFilename) {
        String[] files = null;
        // A null listing, not an empty one, is what triggers the preloads fallback.
        ArrayList<String> list = Resources.instance.dirList(dir, filter);
        if (list != null) {
            files = Arrays.copyOf(list.toArray(), list.size(), String[].class);
        }
        // Without a preloads file, or when it fails to read, the result is null.
        if (files == null && preloadsFilename != null) {
            try {
                files = read(preloadsFilename);
            } catch (IOException e) {
                Log.error("Error reading preload list from " + preloadsFilename, e);
            }
        }
        return files;
    }

    /**
     * Reads a list of file names, one per line.
     *
     * @param filename List file.
     * @return List.
     */
    private String[] read(String filename) throws IOException {
            ArrayList<String> items = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(Resources.instance.open(filename)));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped before trimming, so a line of only spaces becomes an
                // empty name.
                if (line.length() > 0) {
                    items.add(line.trim());
                }
            }
            // The reader is not closed if readLine throws.
            reader.close();
            String[] array = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                array[i] = items.get(i);
            }
            return array;
    }

    @Override
    public String[] list(String dir, FilenameFilter filter) {
        return list(dir, filter, null);
    }
}
