package com.galverio.engine.common;

/**
 * An abstract platform clipboard reader, reached through the static instance.
 */
public abstract class Clipboard {
    public static Clipboard instance;
    public abstract String get();
}
