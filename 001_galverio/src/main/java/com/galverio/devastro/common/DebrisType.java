/*
 * Tuning values for one debris piece; Debris reads them on every think() to set its motion, arc,
 * lifetime, sprite and layer.
 */
package com.galverio.devastro.common;

public class DebrisType {

    public float scaleBase;
    public float scaleFactor;
    public float speed;
    public float duration;
    public float height;
    public float flyingDuration;
    public String spriteName;
    public Layer layer;


}
