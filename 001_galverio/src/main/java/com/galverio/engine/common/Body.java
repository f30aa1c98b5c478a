/*
 * A collision shape: a list of boxes in local coordinates offset by a shared Position, with an
 * owner and a material tag. Position is read on every call, so the body follows its owner without
 * being updated.
 */
package com.galverio.engine.common;

import java.util.ArrayList;

public class Body<T> {
    public Position position;
    public ArrayList<Box> boxes = new ArrayList<Box>();
    public int material;
    public T owner;

    public Body(T owner, Position position) {
        this.owner = owner;
        this.position = position;
    }

    public Box getBoundingBox() {
        Box bb = Geometry.getBoundingBox(this.boxes);
        // A null box from Geometry is returned as is, without the offset.
        if (bb == null) {
            return bb;
        }
        // The box comes back in local coordinates and is shifted here into world coordinates.
        bb.x += this.position.x();
        bb.y += this.position.y();
        return bb;
    }

    public boolean pointInside(float px, float py) {
        for (Box box : this.boxes) {
            float x = box.x + this.position.x();
            float y = box.y + this.position.y();
            // The test is half-open: with a box of width 10 at local x 0 and a position x of 5, px
            // 5 is inside but px 15 is not.
            if (px >= x && px < x + box.width
                    && py >= y && py < y + box.height) {
                return true;
            }
        }
        return false;
    }

    public boolean overlappingBox(float x, float y, float width, float height) {
        for (Box box : this.boxes) {
            if (Geometry.boxesOverlap(x, y, width, height,
                    this.position.x() + box.x, this.position.y() + box.y, box.width, box.height)) {
                return true;
            }
        }
        return false;
    }

}
