package com.galverio.devastro;

public class BoardInstructionRestart extends BoardInstruction {

	@Override
	public float run(BoardPlayerInterface boardPlayerInterface) {
		// Zero delay; BoardPlayer goes on from the first instruction at the next update.
		boardPlayerInterface.restart();
		return 0;
	}

}
