package com.galverio.engine.common;

/*
 *  Simple collection of static mouse button identification numbers used throughout the UI system.
 */
public class MouseButton {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int MIDDLE = 2;
}
