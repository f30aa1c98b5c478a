package com.galverio.engine.common;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;

/**
 * A fixed set of objects handed out by priority. A free object is taken first; when none is free,
 * the oldest of the objects in use with the lowest priority is taken from its owner, as long as
 * that priority is not above the one asked for.
 */
public class PriorityPool<T extends PriorityPooled> implements Iterable<T> {
	private final PriorityPoolWrapper<T>[] pool;
	private final ArrayDeque<PriorityPoolWrapper<T>> free = new ArrayDeque<>();
	
	@SuppressWarnings("unchecked")
	public PriorityPool(Collection<T> items) {
		// Java cannot create a generic array directly, so a raw array is made and the cast is left
		// unchecked.
		pool = new PriorityPoolWrapper[items.size()];
		int i = 0;
		for (T item : items) {
			pool[i] = new PriorityPoolWrapper<>(this, item);
			pool[i].index = i;
			free.add(pool[i]);
			i++;
		}
	}
	
	/**
	 * Returns the allocated object, or null when every object is held at a higher priority.
	 */
	public T allocate(int priority, Object owner) {
		if (free.isEmpty()) {
			PriorityPoolWrapper<T> victim = null;
			for (PriorityPoolWrapper<T> w : pool) {
				// The <= lets an object held at the same priority be taken. Among candidates, the
				// lowest priority wins, then the smallest age.
				if (w.priority <= priority && (victim == null || w.priority < victim.priority
						|| (w.priority == victim.priority && w.age < victim.age))) {
					victim = w;
				}
			}
			if (victim == null) {
				return null;
			}
			// Deactivating puts the victim back on the free list.
			victim.deactivate();
		}
		// free cannot be empty here. A pool built from an empty collection finds no victim and has
		// already returned null above.
		PriorityPoolWrapper<T> w = free.remove();
		w.allocate(priority, owner);
		return w.pooled;
	}
	
	public void tick() {
		for (PriorityPoolWrapper<T> w : pool) {
			w.tick();
		}
	}
	
	void returnToPool(PriorityPoolWrapper<T> w) {
		free.add(w);
	}
	
	@Override
	public Iterator<T> iterator() {
		return new PriorityPoolIterator<>(pool);
	}
}
