package com.galverio.engine.common;

import java.util.HashMap;

/**
 * Creates each value on its first request and keeps it for all later requests.
 */
public abstract class Cache<K,V> {
    private HashMap<K,V> items = new HashMap<K, V>();

    /** Creates a new value for this cache.
     * @param name Name of the cache object to create.
     */
    public abstract V create (K name);

    /** Returns the object with the given name.
     * @param name Name of the resource.
     */
    public V get (K name) {
        // A null value returned by create is stored, and containsKey then stops create from being
        // called again for that key.
        if (!this.items.containsKey(name))
            this.items.put(name, this.create(name));
        return this.items.get(name);
    }
}
