/*
 * Rewinds the player through restart() and returns no delay.
 */
package com.galverio.devastro.common;

public class BoardInstructionRestart extends BoardInstruction
{
    @Override
    public float run(BoardPlayerInterface player)
    {
        player.restart();
        return 0;
    }

}
