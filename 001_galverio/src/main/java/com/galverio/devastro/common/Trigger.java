package com.galverio.devastro.common;

/**
 * Condition used by level logic and objectives. Callers should go through TriggerEvaluator so that
 * each trigger is evaluated once per cache cycle.
 */
public interface Trigger {

    /**
     * Return string describing the trigger for objective display.
     */
    @Override
    String toString();

    boolean isObjective();

    /**
     * Evaluate the trigger.
     */
    boolean eval();
}
