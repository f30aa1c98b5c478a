package com.galverio.engine.common;

/**
 * Receives each point from BresenhamBold.line, with the row value as the first argument.
 */
public interface BresenhamCallback {
    public void addPoint(int x, int y);
}
