/*
 * One replayed command: its type, time offset from start, and coordinates.
 */
package com.galverio.devastro.common;

public class ControllerReplayCommand
{
    ControllerReplayCommandType type;

    public float timestamp;

    public float x;
    public float y;
}
