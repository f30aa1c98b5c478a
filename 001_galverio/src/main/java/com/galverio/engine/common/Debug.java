package com.galverio.engine.common;

/**
 * A global debug switch that is on by default.
 */
public class Debug {
    public static boolean enabled = true;
}
