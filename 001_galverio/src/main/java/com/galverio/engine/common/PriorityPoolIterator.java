package com.galverio.engine.common;

import java.util.Iterator;

/**
 * Walks the wrapper array in order and yields each pooled object.
 */
public class PriorityPoolIterator<T extends PriorityPooled> implements Iterator<T> {
	private PriorityPoolWrapper<T>[] poolToIterate;
	private int index;
	
	public PriorityPoolIterator(PriorityPoolWrapper<T>[] pool) {
		poolToIterate = pool;
	}
	@Override
	public boolean hasNext() {
		// Reports true while any array slot remains to be returned.
		return index < this.poolToIterate.length;
	}

	@Override
	public T next() {		
		return poolToIterate[index++].getPooledObject();
	}

	/**
	 * Removal is unsupported and ignored.
	 */
	@Override
	public void remove() {
		// do nothing
		
	}

}
