/*
 * Transforms an object of type T and returns the result.
 */
package com.galverio.engine.common;

public interface Modifier<T> {
    public T modify(T object);
}
