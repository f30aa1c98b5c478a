package com.galverio.engine.common;

/**
 * Supplies the bounding Box for a given subject.
 */
public interface SelectionContainer<T> {
	Box box(T subject);
}
