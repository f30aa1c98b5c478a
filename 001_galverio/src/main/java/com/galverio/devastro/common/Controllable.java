package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

import java.util.ArrayList;

/**
 * Common interface for controllable Actors. Used by controllers to
 * control the actor, and by actors themselves to communicate either with
 * the controller or the player (e.g. sending error message.)
 */
public interface Controllable {

    /**
     * Start shooting.
     */
    public void startShooting();

    /**
     * Stop shooting.
     */
    public void stopShooting();

    /**
     * Is the controllable actor shooting?
     *
     * @return Is it?
     */
    public boolean isShooting();

    /**
     * Hide controllable.
     */
    public void hide();

    /**
     * Show controllable.
     */
    public void show();

    /**
     * Actor has just become controlled by a controller.
     */
    public void startControlling();

    /**
     * Order actor carrying an item.
     *
     * @param item Item to carry.
     * @return Has the actor succeeded with the order?
     */
    public boolean carry(PickupPortable item);

    /**
     * Is anyone in the group carrying given item?
     *
     * @param item Item type to look for.
     * @return Is the item being carried by anyone in the group?
     */
    public boolean carrying(String item);

    /**
     * Order actor to drop an item.
     *
     * @param item   Item to drop.
     * @param silent On silent mode, drop without sound nor fade-out animation.
     * @return Has the actor succeeded with the order?
     */
    public boolean drop(String item, boolean silent);

    /**
     * Get all controllable actors controlled by current controller.
     * This is required for implementing group controlling.
     *
     * @return Controlled actors.
     */
    public ArrayList<Controllable> getGroup();

    /**
     * Is the unit being controlled?
     *
     * @return Is the unit being controlled by a controller?
     */
    public boolean isControlled();

    /**
     * Controllable actor has just stopped getting controlled.
     */
    public void stopControlling();

    /**
     * Process click on controllable actor.
     */
    public boolean onClick();

    /**
     * Go to a given position. The position is computed within the unit's
     * group formation.
     *
     * @param position Group formation position to go to.
     */
    public void goTo(Point position);

    /**
     * Aim at a position. The position is computed within the unit's
     * group formation.
     *
     * @param position Group formation position to aim at.
     */
    public void aimAt(Point position);

    /**
     * Play given type of pickup sound.
     *
     * @param type Pickup sound type
     */
    public void playPickupSound(PickupSoundType type);

    /**
     * Throw a grenade.
     */
    public void throwGrenade();

    /**
     * Get controllable's body.
     */
    public Body getBody();

    /**
     * Get controllable's energy.
     */
    public Energy getEnergy();
}
