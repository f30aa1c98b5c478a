/*
 * Names four mouse button values: left, right, middle and unknown.
 */
package com.galverio.devastro;

public enum MouseButton {
    LEFT, RIGHT, MIDDLE, UNKNOWN
}
