/*
 * Logs every state change it is told about, tagged with the given prefix, but only while
 * Devconfig.debug() is on.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Devconfig;
import com.galverio.engine.common.Log;

public class StateChangeLogger<E> implements StateChangeCallback<E> {
    private String prefix;

    public StateChangeLogger(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public void onStateChange(E previous, E current) {
        // The debug check comes first, so no message string is built when debugging is off.
        if (Devconfig.debug()) {
            Log.debug(prefix + " state changed from " + previous + " to " + current);
        }
    }
}
