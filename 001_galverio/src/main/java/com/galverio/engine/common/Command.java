package com.galverio.engine.common;

/**
 * An action that can be run with execute and reversed with undo.
 */
public interface Command {
    public void execute ();
    public void undo ();
}
