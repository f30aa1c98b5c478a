/*
 * Exposes a width and height for anything with a size.
 */
package com.galverio.engine.common;

public interface Area {
    float width();
    float height();
}
