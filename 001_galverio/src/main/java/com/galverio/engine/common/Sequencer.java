/*
 * Runs a scripted series of tasks: a subclass's setup() queues tasks into a Sequence, and run()
 * forwards each call to it. reset() discards the Sequence and calls setup() again. The constructor
 * calls reset(), so setup() runs before the subclass's own field initializers and constructor
 * body. The helper methods build small Tasks that queue more tasks, raise or wait on named flags
 * kept in the Sequence, wait on the shared timer, or log a message.
 */
package com.galverio.engine.common;

import java.util.ArrayList;

/**
 * Utility class for making use of sequence classes easier.
 */
public abstract class Sequencer implements Task {
	protected Sequence sequence;
	public final Timer timer;

	public Sequencer(Timer timer) {
		this.timer = timer;
		reset();
	}

	public abstract void setup();
	
	@Override
	public boolean run() {
		return sequence.run();
	}

	@Override
	public void reset() {
		sequence = new Sequence();
		setup();
	}

	protected void queue(ArrayList<Task> events) {
		sequence.add(events.iterator());
	}

	protected void queue(Task... events) {
		queue(list(events));
	}

	protected ArrayList<Task> list(Task... events) {
		ArrayList<Task> list = new ArrayList<Task>();
		for (Task event : events) {
			list.add(event);
		}
		return list;
	}

	protected Task fork(final Task... events) {
		return new Task() {
			@Override
			public boolean run() {
				queue(events);
				return true;
			}

			@Override
			public void reset() {
			}
		};
	}

	/**
	 * Each run queues the events followed by a fresh loop task, so the events repeat indefinitely.
	 */
	protected Task loop(final Task... events) {
		return new Task() {
			@Override
			public boolean run() {
				ArrayList<Task> list = list(events);
				list.add(loop(events));
				queue(list);
				return true;
			}

			@Override
			public void reset() {

			}
		};
	}

	protected Task wait(final String flag) {
		return new Task() {
			@Override
			public boolean run() {
				return sequence.raised(flag);
			}

			@Override
			public void reset() {
			}
		};
	}

	protected Task raise(final String flag) {
		return new Task() {
			@Override
			public boolean run() {
				sequence.raise(flag);
				return true;
			}

			@Override
			public void reset() {
			}
		};
	}

	protected Task delay(final float t) {
		return new Task() {
			private float start;

			@Override
			public boolean run() {
				if (start == -1) {

				}
				return timer.now() - start >= t;
			}

			@Override
			public void reset() {
				// The delay counts from the last reset(), not from when the task was built.
				start = timer.now();
			}
		};
	}

	protected Task log(final String s) {
		return new Task() {
			@Override
			public boolean run() {
				Log.debug(s);
				return true;
			}

			@Override
			public void reset() {

			}
		};
	}
}
