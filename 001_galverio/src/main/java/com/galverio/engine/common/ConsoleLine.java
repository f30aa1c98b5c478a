package com.galverio.engine.common;

/**
 * One console message with its creation time, vertical offset and log priority.
 */
public class ConsoleLine {
    public String message;
    public float time;
    public float y;
    public int priority;
}
