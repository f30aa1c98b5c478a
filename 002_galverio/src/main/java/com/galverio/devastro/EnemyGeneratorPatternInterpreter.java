/*
 * Keeps numbered enemy-spawn programs parsed from text and executes the selected one against game
 * time. setPattern fills a slot, and run selects a program and resets the shared position fields.
 * step, called repeatedly, executes instructions until one asks to wait or the program ends.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

public class EnemyGeneratorPatternInterpreter implements Linkable {

	public static int NUM_PROGRAMS = 10;
	
	/**
	 * Indexed by program number; slots that setPattern skips hold null.
	 */
	private ArrayList<ArrayList<EnemyGeneratorInstruction>> instructions;
	
	private int currentProgram;
	private int currentProgramInstruction;
	private int currentProgramInstructionIndex;
	private float currentProgramDelay;
	/**
	 * Set by run; while it is true, a finished instruction leaves the position unchanged.
	 */
	private boolean currentProgramChanged;
	
	public EnemyGeneratorPatternInterpreter() {
		currentProgram = 0;
		instructions = new ArrayList<ArrayList<EnemyGeneratorInstruction>>();
	}
	
	public void setPattern(int program, String pattern) {
		int instructionsSize = instructions.size();
		
		// Pads with nulls so that index program exists; e.g. an empty list and program 3 give four
		// slots, with only slot 3 filled.
		for(int i = instructionsSize; i< program+1; i++) {
			instructions.add(null);
		}
		
		instructions.set(program, EnemyGeneratorPatternParser.parse(pattern));
	}
	
	public void run(int program) {
		currentProgram = program;
		currentProgramInstruction = 0;
		currentProgramInstructionIndex = 0;
		currentProgramDelay = 0;
		currentProgramChanged = true;
	}
	
	public void step(GameContext gameContext, EnemyGenerator enemyGenerator) {
		float now = gameContext.game.getTimer().getTime();
		
		// Runs instructions until one asks for a delay past the current time or the program ends;
		// a program of -1 means stopped. A null program slot stops the program.
		while(currentProgram != -1 && currentProgramDelay < now) {
			if(instructions.get(currentProgram) != null) {
				if(currentProgramInstruction >= instructions.get(currentProgram).size()) {
					currentProgram = -1;
				} else {
					float delay = instructions.get(currentProgram).get(currentProgramInstruction).run(gameContext, enemyGenerator, currentProgramInstructionIndex);
					// -1 means the instruction is done; any other value reruns the same
					// instruction with index + 1 on the first step after now + delay, e.g. 0.5 at
					// time 10 waits until past 10.5.
					if(delay == -1) {
						if(!currentProgramChanged) {
							currentProgramInstruction++;
							currentProgramInstructionIndex = 0;
						}
					} else {
						currentProgramDelay = now + delay;
						currentProgramInstructionIndex++;
					}
					currentProgramChanged = false;
				}
			} else {
				currentProgram = -1;
			}
		}
	}
	
	/**
	 * A null program slot, from a skipped index or a null pattern, is skipped.
	 */
	public void link(HashMap<Integer,Actor> objects) {
		 for(ArrayList<EnemyGeneratorInstruction> program : instructions) {
			 if(program == null) continue;
			 for(EnemyGeneratorInstruction instruction : program) {
				 instruction.link(objects);
			 }
		 }
	}
}
