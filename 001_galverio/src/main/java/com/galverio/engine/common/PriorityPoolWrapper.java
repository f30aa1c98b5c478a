/*
 * Pairs one pooled object with its pool bookkeeping: slot index, priority, allocation time and
 * owner. A non-null owner marks it active. Allocate sets the owner and informs the object.
 * Deactivate is reached directly, through reset, or from tick once the object reports itself
 * inactive. It clears the owner and hands the wrapper back to its PriorityPool.
 */
package com.galverio.engine.common;

public class PriorityPoolWrapper<T extends PriorityPooled> {
	int index;
	int priority;
	long age;
	final PriorityPool<T> pool;
	final T pooled;
	
	private Object owner;
	
	PriorityPoolWrapper(PriorityPool<T> pool, T pooled) {
		this.pooled = pooled;
		this.pool = pool;
	}
	
	boolean active() {
		return owner != null;
	}
	
	void deactivate() {
		// The active check makes repeat calls no-ops, so one allocation returns the wrapper to the
		// pool only once.
		if (active()) {		
			this.pooled.deactivate();
			owner = null;
			pool.returnToPool(this);
		}
	}
	
	void allocate(int priority, Object owner) {
		this.priority = priority;
		this.owner = owner;
		this.age = System.currentTimeMillis();
		this.pooled.allocate(owner);
	}
	
	void tick() {
		if (active()) {
			this.pooled.tick();
			
			if (!pooled.active()) {
				this.deactivate();
			}
		}
	}
	
	void reset() {
		this.deactivate();
	}
	
	public T getPooledObject() {
		return pooled;
	}

}
