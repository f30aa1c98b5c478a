package com.galverio.devastro.common;

/**
 * The common interface of all game objects/entities.
 */
public interface Actor extends Linkable {
    /**
     * All real work is done here - creating new objects, moving them, switching states and so on.
     *
     * @return Time value requested by the actor.
     */
    float think();

    /**
     * Here Actors can render their state (if rendering is in their responsibilities).
     */
    void render();

    /**
     * Cleans up any resources the actor might have allocated.
     */
    void destroy();

    /**
     * Returns an Energy object, assigned to this Actor.
     *
     * @return Energy object.
     */
    Energy getEnergy();

    /**
     * Returns the body of this actor.
     *
     * @return Body object, or NULL.
     */
    Body getBody();

    /**
     * Returns the SoundSource of this actor.
     *
     * @return SoundSource object, or NULL.
     */
    SoundSource getSoundSource();
}
