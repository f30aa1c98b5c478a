/*
 * Parameters for one explosion, filled in by subclass constructors, together with a factory that
 * gives a debris type for each debris piece from the map and the position.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public abstract class ExplosionType {

    public int explosionFrame;
    public float duration;
    public int debrisCount;
    public float damage;
    public float radius;
    public SoundBank soundBank;

    public abstract DebrisType createDebrisType(Map map, Point position);
}
