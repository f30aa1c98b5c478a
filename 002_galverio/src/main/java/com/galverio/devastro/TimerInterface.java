/*
 * Abstraction for anything that reports a current time as a float.
 */
package com.galverio.devastro;

public interface TimerInterface
{
//--------------------------------------------------------------------------------------------------

    public float getTime();

}
