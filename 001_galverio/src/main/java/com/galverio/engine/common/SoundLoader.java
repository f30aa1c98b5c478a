package com.galverio.engine.common;

import java.util.List;

/**
 * Load sound files from the file system.
 *
 */
public abstract class SoundLoader {
    
    /**
     * Must be assigned before SoundBank lists files.
     */
    public static SoundLoader instance = null;

    public abstract void initialize(int maximumBuffers);
    
    /**
     * List all applicable sound files.
     * 
     * @return List of applicable sound files.
     */
    public abstract List<String> list();
    
    /**
     * Get an existing sound buffer, or load it if it hasn't been loaded yet.
     * 
     * @return The sound buffer index
     */
    public abstract int get(String source);
    
    /**
     * Determine if the named file exists.
     *
     * @param filename The name of the file to check for existence
     * @return True if file exists
     */
    public abstract boolean exists(String filename);
}
