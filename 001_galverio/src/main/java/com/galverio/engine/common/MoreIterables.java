package com.galverio.engine.common;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

/**
 * Filtered views of iterables. The views are live: each iteration walks the source as it is then.
 */
public final class MoreIterables {

	private MoreIterables() {
	}

	public static <T> Iterable<T> filter(final Iterable<T> src, final Predicate<? super T> p) {
		// Each call to iterator() starts a fresh pass over src, and remove() is not supported.
		return () -> new Iterator<T>() {
			private final Iterator<T> it = src.iterator();
			private T next;
			private boolean ready;

			@Override
			public boolean hasNext() {
				// Repeated hasNext() calls consume at most one matching element, which is held in
				// next until next() returns it.
				while (!ready && it.hasNext()) {
					T t = it.next();
					if (p.test(t)) {
						next = t;
						ready = true;
					}
				}
				return ready;
			}

			@Override
			public T next() {
				if (!hasNext()) throw new NoSuchElementException();
				ready = false;
				return next;
			}
		};
	}

	/**
	 * Only the elements that are instances of \a type, cast to it.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Iterable<T> filter(Iterable<?> src, Class<T> type) {
		// Null elements are dropped because isInstance(null) is false.
		return (Iterable<T>) filter((Iterable<Object>) src, type::isInstance);
	}
}
