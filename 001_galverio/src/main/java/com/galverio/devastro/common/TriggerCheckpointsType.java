/*
 * The mode of TriggerCheckpoints: follow a linked chain of marks, or count every mark.
 */
package com.galverio.devastro.common;

public enum TriggerCheckpointsType {
    LINKED,
    RANDOM,
}
