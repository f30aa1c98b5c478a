package com.galverio.engine.common;

import java.util.ArrayList;

public class History {
	/**
	 * lastExecuted is the index of the newest applied command, with −1 meaning none. lastSaved
	 * uses the same indexing.
	 */
	private ArrayList<Command> history = new ArrayList<Command>();
	private int lastExecuted = -1;
	private int lastSaved = -1;

	public void clear() {
		history.clear();
		lastExecuted = -1;
		lastSaved = -1;
	}


	public void save() {
		lastSaved = lastExecuted;
	}


	public boolean modified() {
		// Return whether the last executed command is different tham what is on disk.
		return lastSaved != lastExecuted;
	}


	// Limits the maximum size of the history.
	public void limit(int numCommands) {
		while (history.size() > numCommands) {
			// Trimming from the front shifts the indices, so both markers are decremented, but
			// never below −1.
			history.remove(0);
			if (lastExecuted >= 0) lastExecuted--;
			if (lastSaved >= 0) lastSaved--;
		}
	}


	// Adds a command, executing it first if \a execute is true.
	public void add(Command command, boolean execute) {
		// If there were executed commands after this command, then discard them and replace them with the new command.
		if (lastExecuted + 1 < history.size()) {
			int numCommandsToRemove = history.size() - (lastExecuted + 1);
			for (int i=0; i<numCommandsToRemove; i++) {
				// Removing at the same index each time discards the whole redo tail.
				history.remove(lastExecuted + 1);
			}
			// If the saved state was in the discarded tail it is now unreachable, so it is marked
			// with -2, which no index can equal, and modified() will report true.
			if (lastSaved > lastExecuted) lastSaved = -2;
		}

		if (execute) command.execute();

		// Add the command to the end of the history list.
		history.add(command);
		lastExecuted = history.size() - 1;
	}


	public void revert() {
		// Undoes every applied command, including the first.
		while(lastExecuted >= 0) {
			history.get(lastExecuted).undo();
			lastExecuted--;
		}
	}

	
	public void undo() {
		if (lastExecuted >= 0 && history.size() > 0) {
			history.get(lastExecuted).undo();
			lastExecuted--;
		} 
	}


	public void redo() {
		if (lastExecuted + 1 < history.size()) {
			history.get(lastExecuted + 1).execute();
			lastExecuted++;
		}
	}
}
