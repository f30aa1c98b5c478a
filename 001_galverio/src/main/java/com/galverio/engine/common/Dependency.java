package com.galverio.engine.common;

import java.util.HashMap;

/**
 * A static registry holding one instance per class key. add replaces any earlier entry, and get
 * returns null for an absent key through an unchecked cast.
 */
public class Dependency {

    private static HashMap<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    public static <T> void add (Class<T> object, T inst) {
        instances.put(object, inst);
    }

    public static <T> void remove (Class<T> object) {
        instances.remove(object);
    }

    public static <T> T get (Class<T> object) {
        return (T)instances.get(object);
    }
}
