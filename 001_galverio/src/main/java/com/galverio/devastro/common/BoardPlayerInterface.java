/*
 * Operations that board instructions call on the player running them: rewind the program or show a
 * picture on the board.
 */
package com.galverio.devastro.common;

public interface BoardPlayerInterface
{
    public void restart();
    
    public void setPicture(int pictureIndex);
}
