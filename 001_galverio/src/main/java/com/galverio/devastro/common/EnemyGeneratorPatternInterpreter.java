/*
 * Stores parsed enemy-spawn programs by slot number and runs one of them at a time against game
 * time. setPattern parses text into a slot, and run selects a slot and resets the cursor. step is
 * called repeatedly: it executes every instruction that is already due, and each instruction
 * returns either a delay before it runs again or -1 to move on. link passes the object map to
 * every stored instruction.
 */
package com.galverio.devastro.common;

import java.util.ArrayList;
import java.util.HashMap;

public class EnemyGeneratorPatternInterpreter implements Linkable {

    public static int NUM_PROGRAMS = 10;

    /**
     * Outer index is the program slot; slots skipped over by setPattern, or given a null pattern,
     * hold null.
     */
    private ArrayList<ArrayList<EnemyGeneratorInstruction>> instructions;
    /**
     * -1 means no program is active, which makes step do nothing.
     */
    private int currentProgram = 0;
    private int currentProgramInstruction;
    /**
     * Number of times the current instruction has run so far; it is handed to the instruction as
     * its repetition index and reset to 0 when the cursor moves on.
     */
    private int currentProgramInstructionIndex;
    private float currentProgramDelay;
    /**
     * run() sets this so that a -1 returned in the same pass does not advance the cursor run()
     * just reset to 0.
     */
    private boolean currentProgramChanged;

    public EnemyGeneratorPatternInterpreter() {
        this.instructions = new ArrayList<ArrayList<EnemyGeneratorInstruction>>();
    }

    /**
     * Pads the list with nulls so the slot exists, e.g. size 0 and program 2 adds three nulls
     * before setting slot 2; a null pattern leaves the slot null.
     */
    public void setPattern(int program, String pattern) {
        for (int i = this.instructions.size(); i < program + 1; ++i) {
            this.instructions.add(null);
        }
        this.instructions.set(program, EnemyGeneratorPatternParser.parse(pattern));
    }

    /**
     * Only resets state; the zero deadline makes the first instruction due on the next step.
     */
    public void run(int program) {
        this.currentProgram = program;
        this.currentProgramInstruction = 0;
        this.currentProgramInstructionIndex = 0;
        this.currentProgramDelay = 0.0f;
        this.currentProgramChanged = true;
    }

    public void step(GameContext context, EnemyGenerator generator) {
        float now = context.game.getTimer().now();
        // Loops until the program ends or the next deadline is in the future, e.g. a delay of 0.5
        // returned at now 10 waits until 10.5; the program must be a slot created by setPattern or
        // get throws IndexOutOfBoundsException.
        while(this.currentProgram != -1 && this.currentProgramDelay < now) {
            if (this.instructions.get(this.currentProgram) == null) {
                this.currentProgram = -1;
                continue;
            }
            if (this.currentProgramInstruction >= this.instructions.get(this.currentProgram).size()) {
                this.currentProgram = -1;
                continue;
            }

            float delay = this.instructions.get(this.currentProgram).get(this.currentProgramInstruction).run(context, generator, this.currentProgramInstructionIndex);
            if (delay == -1.0f) {
                if (!this.currentProgramChanged) {
                    this.currentProgramInstruction += 1;
                    this.currentProgramInstructionIndex = 0;
                }
            } else {
                // Uses the now read once at the top, so all instructions run in one pass share the
                // same time base.
                this.currentProgramDelay = now + delay;
                this.currentProgramInstructionIndex += 1;
            }

            this.currentProgramChanged = false;
        }
    }

    @Override
    public void link(HashMap<Integer, Actor> objectMap) {
        for (ArrayList<EnemyGeneratorInstruction> program : this.instructions) {
            if (program == null)
                continue;
            for (EnemyGeneratorInstruction instruction : program) {
                instruction.link(objectMap);
            }
        }
    }
}
