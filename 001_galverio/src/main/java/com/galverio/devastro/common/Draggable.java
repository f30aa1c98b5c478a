package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.MouseButton;
import com.galverio.engine.common.Point;

/**
 * Immediate mode GUI for draggable objects.
 */
public class Draggable {
    /**
     * Processes input for an object that can be mouse-dragged on the screen.
     *
     * @param id Unique id of the element, used for making hot and active elements.
     * @param position Positioning parameters of the element. This variable is changed internally if the element is being dragged.
     * @param face Visual and size aspects of the element.
     * @return True, if the element has been dragged.
     */
    public static boolean process(GuiId id, Point position, ButtonFace face) {
        boolean result = false;
        // The whole input queue is scanned on every call, so several events of one frame all apply
        // in order.
        for (InputEvent e : Input.queue) {
            switch (e.type) {
                case MOUSE_PRESS:
                    // A press only activates an element that was hot, which is decided by the
                    // hover test further below, i.e. in an earlier call.
                    if (e.button == MouseButton.LEFT && Gui.isHot(id)) Gui.makeActive(id);
                    break;
                case MOUSE_RELEASE:
                    // Releasing clears the active element only when it is this one, so another
                    // widget's drag is not cancelled.
                    if (e.button == MouseButton.LEFT && Gui.isActive(id)) Gui.makeActive(null);
                    break;
                case MOUSE_MOVE:
                    if (Gui.isActive(id)) {
                        // Position moves by the raw mouse delta while active, even if the cursor
                        // leaves the box.
                        position.x += e.dx;
                        position.y += e.dy;
                        result = true;
                    }
                    break;
            }
        }

        // recalc position for face offsets
        Point p = new Point(position);
        // The hit test uses the face offset, while the stored position stays without it.
        p.x += face.getRelativePosition().x;
        p.y += face.getRelativePosition().y;

        Point mouse = new Point(Input.mouse.x(), Input.mouse.y());
        if (Geometry.pointInBox(mouse.x, mouse.y, p.x, p.y, face.getWidth(), face.getHeight())) {
            // Hot is only set or cleared when it changes, so an element does not clear the hot
            // state of another one.
            if (!Gui.isHot(id)) Gui.makeHot(id);
        } else {
            if (Gui.isHot(id)) Gui.makeHot(null);
        }
        return result;
    }


}
