/*
 * Enumerates the four states a recruit can be in.
 */
package com.galverio.devastro;

public enum RecruitState
{
    FOLLOW_LEADER,
    GOTO,
    WAIT,
    FIND_NEW_LEADER
}
