/*
 * Phases for a main menu icon: none, invisible, appearing, visible, disappearing.
 */
package com.galverio.devastro;

public enum MainMenuBuyIconState {
    NONE,

    INVISIBLE,
    APPEARING,
    VISIBLE,
    DISAPPEARING;

    private static final long serialVersionUID = 0L;
}
