package com.galverio.engine.common;

/**
 * Combines Moveable with a readable x, y Position.
 */
public interface Selectable extends Moveable, Position {

}
