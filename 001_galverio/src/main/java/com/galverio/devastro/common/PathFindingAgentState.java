/*
 * Progress states that path-finding agents report through getState and switch on in move.
 */
package com.galverio.devastro.common;

public enum PathFindingAgentState {
    REACHED,
    UNREACHABLE,
    NAVIGATING,
    APPROACHING
}
