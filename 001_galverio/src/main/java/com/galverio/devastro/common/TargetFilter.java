/*
 * Decides whether an actor may be picked as a target by Targetting.
 */
package com.galverio.devastro.common;

public interface TargetFilter {
    boolean acceptTarget(Actor actor);
}
