/*
 * Script step that switches the board's picture through the player and returns zero, so the next
 * step runs in the same update.
 */
package com.galverio.devastro;

public class BoardInstructionPic extends BoardInstruction {

	public int pictureIndex;

	public BoardInstructionPic(int pictureIndex) {
		this.pictureIndex = pictureIndex;
	}

	@Override
	public float run(BoardPlayerInterface boardPlayerInterface) {
		boardPlayerInterface.setPicture(pictureIndex);
		return 0;
	}

}
