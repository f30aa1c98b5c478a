/*
 * Declares a clock that reports the current time and how old an earlier time is.
 */
package com.galverio.engine.common;

public interface Timer {
    float now();
    float age(float time);
}
