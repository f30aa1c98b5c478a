package com.galverio.devastro;

/**
 * Obiekt wewnątrz menu, np: przycisk, combo-box, poziom głośności, itp.
 */

public class GuiId {
    public Object owner;
    public int item;

    /**
     * Tworzy źródło o danym właścicielu i przedmiocie
     * @param owner właściciel
     * @param item przedmiot
     */
    public GuiId(Object owner, int item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Pusty konstruktor
     */
    public GuiId() {}

    /**
     * Tworzy nowe źródło GUI o danym właścicielu
     * @param owner właściciel
     */
    public GuiId(Object owner) {
        this.owner = owner;
    }

    /**
     * Sprawdza czy danne źródło odpowiada bieżacemu
     * @param id id źródła
     * @return czy są takie same
     */
    public boolean equals(GuiId id) {
        // owner must be non-null on this object, or the comparison below throws an exception.
        if(id == null) {
            return false;
        }
        return owner.equals(id.owner)  &&  item == id.item;
    }

    /**
     * Sprawdza czy podane źródła GUI są takie same
     * @param i1 pierwsze źródło
     * @param i2 drugie źródło
     * @return czy źródła są takie same
     */
    public static boolean equals(GuiId i1, GuiId i2) {
        // Two nulls count as equal, which lets Gui treat "nothing hot" and "nothing active" as a
        // match.
        if (i1 == null && i2 == null) {
            return true;
        }
        if (i1 != null && i2 != null) {
            // Both ids need a non-null owner for this comparison to work.
            return i1.owner.equals(i2.owner)  &&  i1.item == i2.item;
        } else {
            return false;
        }
    }
}
