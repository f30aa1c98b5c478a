/*
 * Sink that receives each formatted log line with its priority.
 */
package com.galverio.devastro;

public interface LogOutput {
    public void print(String message, int priority);
}
