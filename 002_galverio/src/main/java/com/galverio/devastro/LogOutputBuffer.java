/*
 * Keeps the most recent log lines in memory, ignoring priority.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class LogOutputBuffer implements LogOutput {
    private int length;
    private ArrayList<String> buffer;

    public LogOutputBuffer(int length) {
        this.length = length;
        this.buffer = new ArrayList<String>();
    }

    @Override
    public void print(String message, int priority) {
        buffer.add(message);
        // Trims one entry per add, so with length 50 the 51st line drops index 0, the oldest.
        if (buffer.size() > length) {
            buffer.remove(0);
        }
    }

    public ArrayList<String> getBuffer() {
        return buffer;
    }
}
