/*
 * Switches the board picture, then returns zero so the next instruction runs in the same update.
 */
package com.galverio.devastro.common;

public class BoardInstructionPic extends BoardInstruction
{
    public int pictureIndex;
    
    public BoardInstructionPic(int pictureIndex_)
    {
        pictureIndex = pictureIndex_;
    }
    
    @Override
    public float run(BoardPlayerInterface player)
    {
        player.setPicture(pictureIndex);
        return 0;
    }

}
