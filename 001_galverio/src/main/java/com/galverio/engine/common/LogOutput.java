/*
 * Receives a timestamp string, formatted message text and its priority from Log.
 */
package com.galverio.engine.common;

public interface LogOutput {
    public void print(String date, String line, int priority);
}
