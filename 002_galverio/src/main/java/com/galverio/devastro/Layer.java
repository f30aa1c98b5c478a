/*
 * Defines the draw-order rank of each kind of renderable as an integer chained from earlier
 * constants, so inserting a step shifts every layer after it. Several constants share one value,
 * such as ITEM through MOUSE_ICON all at DEBRIS's 7. Fixed offsets leave gaps, such as
 * GRENADE_FLYING at 10 and DEBRIS_FLYING at 61.
 */
package com.galverio.devastro;

/**
 * Rendering layers used to determine the order in which Renderables get drawn.
 */
public enum Layer {
    TERRAIN(0),
    CARPET(TERRAIN.value + 1),
    EXPLOSION_SMUDGE(CARPET.value + 1),
    BLOOD(EXPLOSION_SMUDGE.value + 1),
    /**
     * Built from EXPLOSION_SMUDGE rather than BLOOD, so BULLET_HOLE is 3, the same value as BLOOD.
     */
    BULLET_HOLE(EXPLOSION_SMUDGE.value + 1),
    MARK(BULLET_HOLE.value + 1),
    FLAGPOLE_SHADOW(MARK.value),
    BLOB(MARK.value + 1),
    DEBRIS_SMALL(BLOB.value + 1),
    DEBRIS(DEBRIS_SMALL.value + 1),
    ITEM(DEBRIS.value),
    BOARD(DEBRIS.value),
    CHARACTER(DEBRIS.value),
    VEHICLE(DEBRIS.value),
    BUILDING(DEBRIS.value),
    LASER_TURRET(DEBRIS.value),
    SAUCER(DEBRIS.value),
    BARRIER(DEBRIS.value),
    BULLET(DEBRIS.value),
    GRENADE(DEBRIS.value),
    LASER_SPLASH(DEBRIS.value),
    KEYBOARD_ICON(DEBRIS.value),
    MOUSE_ICON(DEBRIS.value),
    BOARD_PICTURE(DEBRIS.value + 1),
    DUST(BOARD_PICTURE.value + 1),
    LASER_TURRET_POINT(DUST.value + 1),
    GRENADE_FLYING(DUST.value + 1),
    DEBRIS_FLYING(GRENADE_FLYING.value + 51),
    SMOKE(GRENADE_FLYING.value + 52),
    FLYBY_SHADOW(GRENADE_FLYING.value + 53),
    EXPLOSION(GRENADE_FLYING.value + 54),
    WEATHER_EFFECT(GRENADE_FLYING.value + 55),
    /**
     * FLASH and RANK use literals rather than a chain, so they stay at 70 and 110 when the layers
     * below them shift.
     */
    FLASH(69 + 1),
    RANK(69 + 41),
    BUBBLE(RANK.value + 10),
    BUBBLE_TEXT(BUBBLE.value + 10),
    CUTSCENE_CURTAIN(BUBBLE_TEXT.value + 5),
    CAPTION(CUTSCENE_CURTAIN.value + 5),
    CAPTION_TEXT(CAPTION.value + 10),
    UI(CAPTION_TEXT.value + 50),
    CONSOLE(UI.value + 20),
    MOUSE(UI.value + 21),
    ROUNDED_CORNERS(UI.value + 100);
    
    public int value;
    private Layer(int value) {
        this.value = value;
    }
}
