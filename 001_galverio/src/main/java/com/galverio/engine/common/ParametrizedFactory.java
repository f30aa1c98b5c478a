/*
 * Creates an object of type T from a parameter of type P.
 */
package com.galverio.engine.common;

public interface ParametrizedFactory<T, P> {
    public T create(P param);
}
