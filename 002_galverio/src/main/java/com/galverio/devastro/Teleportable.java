package com.galverio.devastro;

/**
 * An actor that a Teleport may move.
 */
public interface Teleportable extends Actor
{
    /**
     * @return Object which can check if teleportable is blocked at the current position.
     */
    MapBlockingCheck getMapBlockingCheck();
}
