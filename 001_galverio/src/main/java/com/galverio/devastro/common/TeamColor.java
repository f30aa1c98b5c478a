/*
 * Team colours whose display names are translated once, when the enum initialises.
 */
package com.galverio.devastro.common;

public enum TeamColor {
    BLUE,
    RED,
    YELLOW,
    GREEN;

    private String translatedName;

    private TeamColor() {
        translatedName = Dictionary.translate(name());
    }

    @Override
    public String toString() {
        return translatedName;
    }

    public TeamColor next() {
        // Colours cycle in declaration order, so GREEN.next() wraps round to BLUE.
        return values()[(ordinal() + 1) % values().length];
    }
}
