package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Timer;

import java.util.ArrayList;

/**
 * Steps through board instructions, each delay holding off the next one.
 */
public class BoardPlayer implements BoardPlayerInterface
{
    private Board board;
    private ArrayList<BoardInstruction> instructions;
    private int instructionIndex;
    private float lastInstructionTime;
    private float delay;
    private Timer timer;
    private boolean finished = false;
    
    public BoardPlayer(Timer timer_, Board board_, ArrayList<BoardInstruction> instructions_)
    {
        board = board_;
        instructions = instructions_;
        timer = timer_;
    }

    @Override
    public void restart()
    {
        // step() increments after running, so -1 here makes the next step run index 0.
        instructionIndex = -1;
        finished = false;
    }

    @Override
    public void setPicture(int pictureIndex)
    {
        board.setPicture(pictureIndex);
    }
    
    /**
     * Steps the board program.
     * @param now The current time.
     * @return true if the step results in running out of instructions.
     */
    public boolean step(float now)
    {
        if (instructions == null)
        {
            return true;
        }
        
        // Running off the end finishes the program.
        if (instructionIndex >= instructions.size())
        {
            return true;
        }
        
        BoardInstruction inst = instructions.get(instructionIndex);
        delay = inst.run(this);
        Log.debug("BoardPlayer instruction: " + inst.getClass().getName() + ", delay=" + delay);

        instructionIndex++;
        // Delays count from the time this step was taken, not from when it was due.
        lastInstructionTime = now;
        
        return false;
    }
    
    /**
     * Updates and runs the instruction list if enough time delay has expired.
     * @return True if the instruction list has been fully executed, otherwise false.
     */
    public boolean update()
    {
        float now = timer.now();
        
        // Runs every due instruction in one update; zero-delay steps such as pic run back to back.
        // A restart ends this loop until the next update.
        while (!finished && (lastInstructionTime + delay) <= now)
        {
            int previousIndex = instructionIndex;
            finished = step(now);
            if (instructionIndex <= previousIndex)
            {
                break;
            }
        }
        if (finished)
        {
            Log.debug("BoardPlayer - finished");
        }
        return finished;
    }
}
