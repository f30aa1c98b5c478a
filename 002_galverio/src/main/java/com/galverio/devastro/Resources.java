/*
 * Resolves resource names to data, preferring a file on disk and falling back to the Devastro.pak
 * archive in the working directory. The archive is opened on the first read, open or dirList call.
 * If it is absent or fails to open, archive stays null while initialized is still set, so only
 * disk files are served from then on.
 */
package com.galverio.devastro;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class Resources
{
    private static PakArchive archive;
    private static String archiveFilename = "Devastro.pak";
    private static boolean initialized;

    private static void initialize()
    {
        if (new File(archiveFilename).isFile())
        {
            try
            {
                archive = new PakArchive(new File(archiveFilename));
                Logger.getRootLogger().debug(
                        "Added " + archiveFilename + " with " + archive.getListing().getFileList().size() + " files");
            }
            catch (IOException ioe)
            {
                Logger.getRootLogger().debug("Cannot open resource file " + archiveFilename, ioe);
            }
        }
        initialized = true;
    }

    public static ByteBuffer read(String filename) throws IOException
    {
        if (!initialized) initialize();

        // A file on disk shadows an archive entry of the same name.
        if (new File(filename).exists() == true)
        {
            int length = (int) (new File(filename).length());
            FileInputStream in = new FileInputStream(filename);
            byte[] data = new byte[length];
            try
            {
                // The whole file goes into one array; the direct buffer returned is rewound to 0
                // with its limit at the file length.
                in.read(data, 0, length);
            }
            finally
            {
                in.close();
            }
            ByteBuffer buffer = ByteBuffer.allocateDirect(length);
            buffer.put(data).rewind().limit(length);
            return buffer;
        }
        else
        {
            if (archive != null)
            {
                return archive.read(filename);
            }
            else
            {
                // A name missing on disk fails with FileNotFoundException when no archive is
                // loaded; when an archive exists the lookup is passed to it.
                throw new FileNotFoundException("File not found - " + filename);
            }
        }
    }

    public static InputStream open(String filename) throws IOException
    {
        if (!initialized) initialize();

        if (new File(filename).exists() == true)
        {
            return new FileInputStream(filename);
        }
        else
        {
            if (archive != null)
            {
                return archive.open(filename);
            }
            else
            {
                throw new FileNotFoundException("File not found - " + filename);
            }
        }
    }

    public static String[] dirList(String directory, ResourceFilter filter)
    {
        ArrayList<String> entries = new ArrayList<String>();

        if (!initialized) initialize();

        // Archive entries are listed first, then disk entries, so a name present in both appears
        // twice.
        if (archive != null)
        {
            for (String entry: archive.getListing().getFileList())
            {
                int entryPathEnd = entry.lastIndexOf( '/' );
                if (entryPathEnd != -1)
                {
                    // Example: "res/levels/a.xml" has its last slash at index 10, so its directory
                    // is "res/levels/" and "a.xml" is returned; directory must therefore end with
                    // a slash, deeper subdirectories do not match, and entries without a slash are
                    // skipped.
                    String entryDirectory = entry.substring( 0, entryPathEnd ) + '/';
                    if (entryDirectory.equals( directory ))
                    {
                        // The filter sees full paths from both sources, but only bare names are
                        // returned.
                        if (filter == null || filter.accept(entry))
                        {
                            entries.add( entry.substring( entryPathEnd + 1 ) );
                        }
                    }
                }
            }
        }

        File dir = new File(directory);
        String[] dirEntries = dir.list();
        // File.list returns null when the path is not a readable directory, which leaves only
        // archive entries.
        if (dirEntries != null)
        {
            for (String entry: dirEntries)
            {
                if (filter == null || filter.accept( directory + entry ))
                {
                    entries.add( entry );
                }
            }
        }

        String[] entriesArray = new String[entries.size()];
        for (int i=0; i<entries.size();i++)
        {
            entriesArray[i] = entries.get( i );
        }

        return entriesArray;
    }

    public static String[] dirList(String directory)
    {
        return dirList(directory, null);
    }
}
