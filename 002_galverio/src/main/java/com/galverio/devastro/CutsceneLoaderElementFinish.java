/*
 * Collects end-of-cutscene commands. Each finish-command child hands its already built command to
 * the finish item's list, in the order the children are added, and any other child raises
 * IllegalChild.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

public class CutsceneLoaderElementFinish extends ElementAdapter {
	public CutsceneItemFinish finish = new CutsceneItemFinish();
	
	public CutsceneLoaderElementFinish(String elemName) {
		super(elemName);
	}
    
    public void addChild(Element child) throws IllegalChild {
        if (child instanceof CutsceneLoaderElementFinishCommand) {
        	CutsceneLoaderElementFinishCommand commandElement = (CutsceneLoaderElementFinishCommand) child;
        	finish.commands.add(commandElement.command);
        } else {
            throw new IllegalChild(child);
        }
    }
}
