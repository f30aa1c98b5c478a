/*
 * Plays a list of board instructions in time order against a Board. Each step runs the current
 * instruction and stores the delay it returned and the time it ran; update() keeps stepping while
 * that delay has elapsed on the timer.
 */
package com.galverio.devastro;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class BoardPlayer implements BoardPlayerInterface {

	private Board board;
	private ArrayList<BoardInstruction> instructions;
	private int instructionIndex;
	private float lastInstructionTime;
	private float delay;
	private TimerInterface timer;
	private boolean finished = false;

	public BoardPlayer(TimerInterface timer, Board board, ArrayList<BoardInstruction> instructions) {
		this.board = board;
		this.instructions = instructions;
		this.timer = timer;
	}

	@Override
	public void restart() {
		// step() increments the index right after running the restart instruction
		this.instructionIndex = -1;
		this.finished = false;
	}

	@Override
	public void setPicture(int index) {
		board.setPicture(index);
	}

	/**
	 * Returns true when nothing is left to run, and the index then stays at the list size; an
	 * empty list finishes on the first step.
	 */
	public boolean step(float now) {
		if (instructions == null) {
			return true;
		}
		if (instructionIndex >= instructions.size()) {
			return true;
		}
		BoardInstruction instruction = instructions.get(instructionIndex);
		delay = instruction.run(this);
		Logger.getRootLogger().debug(
				"BoardPlayer instruction: " + instruction.getClass().getName() + ", delay=" + delay);
		instructionIndex += 1;
		lastInstructionTime = now;
		return false;
	}

	public boolean update() {
		float now = timer.getTime();
		// Loops so that zero-delay instructions run together. A restart ends this loop until
		// the next update.
		while (!finished && (lastInstructionTime + delay <= now)) {
			int previousIndex = instructionIndex;
			finished = step(now);
			// Restart leaves the index at 0, so an index that did not grow ends the loop; for "pic
			// 1 restart" the first update runs pic and restart, then stops at index 0.
			if (instructionIndex <= previousIndex) {
				break;
			}
		}
		if (finished) {
			Logger.getRootLogger().debug("BoardPlayer - finished");
		}
		return finished;
	}
}
