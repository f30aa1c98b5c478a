package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.function.Predicate;

/* An ensemble is a collection of actors in the game. It can be use to add and remove actors,
 * and operate on the entire combined ensemble at once.
 */
public class Ensemble implements Iterable<Actor>, SelectionContainer<Actor>, Save {
	public interface ActorAdded {
		public void add(Actor actor);
	};


	public interface ActorRemoved {
		public void remove(Actor actor);
	};


	protected ArrayList<Actor> actors = new ArrayList<Actor>();
	protected LinkedList<Runnable> pending = new LinkedList<Runnable>();
	protected HashMap<Actor, Float> schedule = new HashMap<Actor, Float>();
	protected HashMap<Actor, Float> timestamps = new HashMap<Actor, Float>();
	protected Timer timer;
	protected ActorAdded actorAdded;
	protected ActorRemoved actorRemoved;
	public Iterable<Actor> persistent;

	public void sort(Comparator<Actor> comparator) {
		Collections.sort(actors, comparator);
	}

	// Add an actor to this ensemble.
	public void add(final Actor actor) {
		// Adds are deferred and take effect only on commit(), so the actor is invisible to
		// iteration, size() and timestamp() until then. A null actor is ignored.
		if (actor != null) {
			pending.add(new Runnable() {
				public void run() {
					// The birth time is recorded at commit time, not at the time of this call.
					timestamps.put(actor, timer.now());
					// A delay of zero makes the actor due on the next update().
					schedule.put(actor, 0.0f);
					actors.add(actor);

					// Notify the listener, if any.
					if (actorAdded != null) actorAdded.add(actor);
				}
			});
		}
	}


	public void add(Iterable<? extends Actor> toAdd) {
		for (Actor actor : toAdd) add(actor);
	}


	public Iterator<Actor> iterator() {
		return actors.iterator();
	}


	public int size() {
		return actors.size();
	}


	/**
	 * Unboxing throws NullPointerException for an actor that was never committed or was already
	 * removed.
	 */
	public float timestamp(Actor actor) {
		return timestamps.get(actor);
	}


	public float age(Actor actor) {
		return timer.now() - timestamps.get(actor);
	}


	// Remove an actor from this ensemble.
	public void remove(final Actor actor) {
		// Removals are deferred like adds and are applied in call order, so adding then removing
		// before commit leaves the actor absent.
		if (actor != null) {
			pending.add(new Runnable() {
				public void run() {
					actors.remove(actor);
					schedule.remove(actor);
					timestamps.remove(actor);

					// Notify the listener, if any.
					if (actorRemoved != null) actorRemoved.remove(actor);
				}
			});
		}
	}


	public void remove(Iterable<? extends Actor> toRemove) {
		for (Actor actor : toRemove) remove(actor);
	}


	// Returns an Iterable view that only returns the elements that may be cast to a specific type,
	// \a type.
	public <T> Iterable<T> filter(Class<T> type) {
		return MoreIterables.filter(actors, type);
	}


	public <T extends Actor> T find(Class<T> type) {
		for (T t : filter(type)) return t;
		return null;
	}


	/**
	 * Runs queued adds and removes in FIFO order. update() calls this after the actor loop so that
	 * the list is never changed while it is being iterated.
	 */
	public void commit() {
		while (!pending.isEmpty()) pending.remove().run();
	}


	// Removes all pending operations and all actors.
	public void clear() {
		pending.clear();
		actors.clear();
		schedule.clear();
		timestamps.clear();
	}


	/** Constructor */
	public Ensemble(ActorAdded actorAdded, ActorRemoved actorRemoved, Timer timer) {
		this.actorAdded = actorAdded;
		this.actorRemoved = actorRemoved;
		this.timer = timer;
		// This is a live view over the actors list, so it reflects later commits without being
		// rebuilt.
		persistent = MoreIterables.filter(actors, new Predicate<Actor>() {
			public boolean test(Actor actor) {
				return actor.persistent();
			}
		});
	}


	/** Update all of the Actors in the ensemble. */
	public void update() {
		// Update all of the actors in the ensemble.
		for (Actor actor : actors) {
			// Actors without a schedule entry returned a negative delay earlier and are never
			// updated again, though they are still rendered.
			if (schedule.containsKey(actor)) {
				float delay = schedule.get(actor);
				if (delay <= timer.now()) {
					// Update the actor.
					float next = actor.update();
					// A non-negative return value is the delay until the next update, measured
					// from now. For example, 0.5 at time 10 gives time 10.5.
					if (next >= 0.0f)
						schedule.put(actor, timer.now() + next);
					else
						schedule.remove(actor);
				}
			}
		}
		commit();
	}


	/** Render all of the Actors in the ensemble. */
	public void render() {
		for (Actor actor : actors) actor.render();
	}

	public Box box(Actor t) {
		return new Box(t.x, t.y, t.width, t.height);
	}

	@Override
	public void save() {
		for (Actor actor : actors) {
			actor.save();
		}
	}
}
