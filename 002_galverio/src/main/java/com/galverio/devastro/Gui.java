package com.galverio.devastro;

/**
 * Klasa obsługująca GUI pod menu i podobne inputy.
 */
public class Gui {

    /**
     * Obiekt, nad którym jest mysz.
     */
    private static GuiId hot;

    /**
     * Obiekt aktywny.
     */
    private static GuiId active;

    /**
     * Urządzenie wejściowe.
     */
    private static InputDevice inputDevice = new InputDevice();

    /**
     * Zwraca urządzenie wejściowe.
     * @return obiekt InputDevice
     */
    public static InputDevice getInputDevice()
    {
        return inputDevice;
    }

    /**
     * Sprawdza czy podane id obiektu jest gorące.
     * @param id obiektu
     * @return true jesli jest gorący
     */
    public static boolean isHot(GuiId id) {
        return GuiId.equals(id, hot);
    }

    /**
     * Sprawdza czy podane id obiektu jest aktywne.
     * @param id obiektu
     * @return true jesli jest aktywny
     */
    public static boolean isActive(GuiId id) {
        // When both values are null this counts as active, so isActive(null) returns true while no
        // widget is active.
        return (id == null && active == null)  ||  GuiId.equals(id, active);
    }

    /**
     * Sprawdza czy jakikolwiek obiekt jest aktywny
     * @return true jesli jest aktywny jakikolwiek obiekt
     */
    public static boolean anyActive() {
        return active != null;
    }

    /**
     * Sprawdza czy jakikolwiek obiekt jest gorący.
     * @return true jesli jest gorący jakikolwiek obiekt
     */
    public static boolean anyHot() {
        return hot != null;
    }

    /**
     * Ustawia obiekt jako 'hot', o ile żaden obiekt nie jest aktywny.
     * @param id obiektu
     * @return true jesli ustawiono
     */
    public static boolean makeHot(GuiId id) {
        // Hover is frozen while some widget is active, so dragging or typing does not move the hot
        // state to another widget.
        if (active == null) {
            hot = id;
            return true;
        }
        return false;
    }

    /**
     * Ustawia obiekt jako 'active', o ile żaden inny nie jest aktywny lub id jest null.
     * @param id obiektu
     * @return true jesli ustawiono
     */
    public static boolean makeActive(GuiId id) {
        // A null id always succeeds, which is how the active widget is released. Any other id
        // succeeds only when nothing is active yet.
        if (active == null || id == null) {
            active = id;
            return true;
        }
        return false;
    }
}
