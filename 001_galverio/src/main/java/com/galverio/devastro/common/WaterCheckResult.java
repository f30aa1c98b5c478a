/*
 * Outcome of a water probe: nothing, deep water, shallow water or a raft.
 */
package com.galverio.devastro.common;

public enum WaterCheckResult {
    NONE,
    DEEP,
    SHALLOW,
    RAFT
}
