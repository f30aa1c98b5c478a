/*
 * Does nothing to the player; it only returns its stored delay, so playback waits that long.
 */
package com.galverio.devastro.common;

public class BoardInstructionDelay extends BoardInstruction
{
    public float delay;
    
    public BoardInstructionDelay(float delay_)
    {
        delay = delay_;
    }
    
    @Override
    public float run(BoardPlayerInterface player)
    {
       return delay; 
    }

}
