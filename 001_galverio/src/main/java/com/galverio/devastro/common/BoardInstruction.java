/*
 * One step of a board program: run() acts on the player and returns the delay before the player
 * runs the next step.
 */
package com.galverio.devastro.common;

abstract public class BoardInstruction
{
    public abstract float run(BoardPlayerInterface player);
}
