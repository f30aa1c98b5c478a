package com.galverio.engine.common;

import java.util.Arrays;

/**
 * Sound group names for categorizing sound clips according to various criteria.
 * @see SoundLoader
 *
 */
public class SoundGroup {
    public static final Object MUSIC = "music";
    public static final Object SOUND = "sound";
    
    /**
     * Create a group that includes both SoundGroup.SOUND and anything additional provided in 'group'.
     */
    public static Object[] of(Object... group) {
        // SOUND always comes first, so of(stage) gives [SOUND, stage].
        Object[] complete = new Object[group.length + 1];
        complete[0] = SOUND;
        for(int i = 0; i < group.length; i++) {
            complete[i + 1] = group[i];
        }
        return complete;
    }
    
    public static boolean matchExact(Object[] a, Object[] b) {
        return Arrays.equals(a, b);
    }
    
    /** Returns true if a is a sub-group of b. */
    public static boolean match(Object[] a, Object[] b) {
        // b must be a prefix of a, so it can be no longer than a.
        if(a == null || b == null || b.length > a.length) {
            return false;
        }
        for(int i = 0; i < b.length; i++) {
            // Members are compared by identity, so both arrays must hold the same objects.
            if(a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }
}
