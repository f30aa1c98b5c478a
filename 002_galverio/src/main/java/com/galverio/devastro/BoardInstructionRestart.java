package com.galverio.devastro;

public class BoardInstructionRestart extends BoardInstruction {

	@Override
	public float run(BoardPlayerInterface boardPlayerInterface) {
		// Zero delay restarts playback at once, in the same update.
		boardPlayerInterface.restart();
		return 0;
	}

}
