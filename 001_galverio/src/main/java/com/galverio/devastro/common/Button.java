/*
 * An immediate-mode button, meant to be called once per frame for each button, with Gui hot and
 * active ids carrying state between frames. The mouse position sets hot, and queued input events
 * are read for clicks. A click counts only when the left button is pressed while this id is hot
 * and then released inside the face's box while it is active. After processing, the face is
 * rendered with the hot flag.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.MouseButton;
import com.galverio.engine.common.Point;

/**
 * A button GUI element.
 */
public class Button {

    /**
     * @param id GUI id.
     * @param position Where to place the button
     * @param buttonFace Button graphics/face.
     * @param buttonAudio Button audio feedback.
     * @return Whether the button was pressed.
     */
    public static boolean process(GuiId id, Point position, ButtonFace buttonFace, ButtonAudio buttonAudio) {
        boolean wasPressed = false;

        // Calculate button facePosition (including the relativePosition offset of the face).
        Point facePosition = new Point(position);
        // Hit tests use the position shifted by the face's relative offset, but render still
        // receives the unshifted position.
        facePosition.x = facePosition.x + buttonFace.getRelativePosition().x;
        facePosition.y = facePosition.y + buttonFace.getRelativePosition().y;

        Point mouse = new Point(Input.mouse.x(), Input.mouse.y());
        if (Geometry.pointInBox(mouse.x, mouse.y, facePosition.x, facePosition.y, buttonFace.getWidth(), buttonFace.getHeight())) {
            // The hot sound plays only when the button becomes hot and makeHot accepts it, not on
            // every frame spent hovering.
            if (!Gui.isHot(id) && Gui.makeHot(id)) {
                buttonAudio.hot();
            }
        } else {
            // Hot is cleared only if this id holds it, so leaving one button never clears another
            // element's hot state.
            if (Gui.isHot(id)) {
                Gui.makeHot(null);
            }
        }

        // Every queued event is examined and the queue is not cleared here, so other GUI code can
        // read the same events.
        for (InputEvent event : Input.queue) {
            switch (event.type) {
                case MOUSE_PRESS:
                    if (event.button == MouseButton.LEFT) {
                        if (Gui.isHot(id)) {
                            Gui.makeActive(id);
                        }
                    }
                    break;
                case MOUSE_RELEASE:
                    if (event.button == MouseButton.LEFT) {
                        if (Gui.isActive(id)) {
                            // Releasing outside the box cancels the click, but active is still
                            // cleared below.
                            if (Geometry.pointInBox(
                                    event.x,
                                    event.y,
                                    facePosition.x,
                                    facePosition.y,
                                    buttonFace.getWidth(),
                                    buttonFace.getHeight()
                            )) {
                                wasPressed = true;
                                buttonAudio.press();
                            }
                            Gui.makeActive(null);
                        }
                    }
                    break;
            }
        }

        // Rendering comes after event handling, so the face reflects this frame's hot state.
        buttonFace.render(position, Gui.isHot(id));

        return wasPressed;
    }
}
