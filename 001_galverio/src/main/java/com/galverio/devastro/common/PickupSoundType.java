/*
 * Kinds of pickup sound a Controllable is asked to play through playPickupSound.
 */
package com.galverio.devastro.common;

public enum PickupSoundType {
    AMMO,
    RANK_BOOST,
    TIME_SLOW,
    TIME_FAST,
    HINT,
    MONEY,
    PORTABLE,
}
