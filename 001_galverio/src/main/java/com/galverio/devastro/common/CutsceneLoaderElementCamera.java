/*
 * Maps camera tag attributes onto a camera item and records which settings appeared.
 */
package com.galverio.devastro.common;

/**
 * Parser element for <camera timestamp x y zoom>; only the values given are set.
 */
public class CutsceneLoaderElementCamera extends CutsceneLoaderElementItem {
    /**
     * Field initializers run after the super constructor stores the new item, so this cast sees
     * the item passed there.
     */
    private CutsceneItemCamera camera = (CutsceneItemCamera) item;

    public CutsceneLoaderElementCamera(String elemName) {
        super(elemName, new CutsceneItemCamera());
    }

    protected boolean addItemAttrib(String attrib, String value) {
        // Either coordinate alone sets setTarget, leaving the other coordinate at its prior value.
        if (attrib.equals("x")) {
            camera.target.x = Float.valueOf(value);
            camera.setTarget = true;
        } else if (attrib.equals("y")) {
            camera.target.y = Float.valueOf(value);
            camera.setTarget = true;
        } else if (attrib.equals("zoom")) {
            camera.zoom = Float.valueOf(value);
            camera.setZoom = true;
        } else {
            return false;
        }
        return true;
    }
}
