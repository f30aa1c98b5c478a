package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A Task that runs several tracks side by side, each an iterator of tasks played one after
 * another. Each run first lets newly added tracks join. A track without a current task then pulls
 * and resets its next one, or is dropped once exhausted. Every current task runs, and a finished
 * one is cleared so its track advances on the next run. raise records string flags that raised
 * reports, and reset clears them along with all tracks.
 */
public class Sequence implements Task {
    private ArrayList<Iterator<Task>> tracks;
    private HashMap<Iterator<Task>, Task> tasks;
    private ArrayList<Iterator<Task>> add;
    private HashSet<String> flags;

    public Sequence() {
        this.tracks = new ArrayList<Iterator<Task>> ();
        this.tasks = new HashMap<Iterator<Task>, Task>();
        this.add = new ArrayList<Iterator<Task>> ();
        this.flags = new HashSet<String>();
    }

    public Sequence add(Iterator<Task> sequence) {
        // Any operations immediately to the sequence might introduce concurrent
        // modification exceptions, so we save it till later
        this.add.add(sequence);
        return this;
    }

    @Override
    public void reset() {
        tracks.clear();
        tasks.clear();
        add.clear();

        flags.clear();
    }

    public boolean raised (String tag) {
        return flags.contains (tag);
    }

    public void raise(String tag) {
        this.flags.add(tag);
    }

    @Override
    public boolean run() {
        tracks.addAll (add);
        add.clear();

        ArrayList<Iterator<Task>> remove = new ArrayList<Iterator<Task>> ();
        for (Iterator<Task> track: tracks) {
            // A track keeps its current task until that task reports completion, so only idle
            // tracks pull their next task.
            if (!tasks.containsKey(track)) {
                if (track.hasNext()) {
                    Task task = track.next();
                    task.reset();
                    tasks.put(track, task);
                } else {
                    remove.add(track);
                }
            }
        }

        tracks.removeAll(remove);
        remove.clear();

        // Update all the tasks
        for (Iterator<Task> track: tracks) {
            Task t = tasks.get(track);
            if (t.run()) {
                tasks.remove(track);
            }
        }

        // With no tracks this reports done at once. When the last task finishes, done comes one
        // run later, when its exhausted track is dropped.
        return tracks.isEmpty();
    }
}
