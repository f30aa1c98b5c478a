package com.galverio.devastro;

/**
 * A condition which can be evaluated, optionally marked as a game objective.
 */
public interface Trigger
{
//--------------------------------------------------------------------------------------------------

    @Override
    String toString();

//--------------------------------------------------------------------------------------------------

    /**
     * @return Is Trigger's completion is a game objective?
     */
    boolean isObjective();

//--------------------------------------------------------------------------------------------------

    boolean eval();

}
