package com.galverio.engine.common;

/**
 * A translation-only camera. project subtracts the camera position to go from world to screen
 * coordinates, and locate adds it back. An optional shake alters projected points until it reports
 * itself invalid, and is then dropped.
 */
public class CameraOrtho implements Camera {

    protected Point position = new Point(0f, 0f);
    protected Shake shake;

    public CameraOrtho() {
    }

    @Override
    public void move(float x, float y) {
        // This sets an absolute position, unlike Actor.move, which adds an offset.
        this.position.x = x;
        this.position.y = y;
    }

    @Override
    public Point project(float x, float y) {
        Point point = new Point(x - this.position.x, y - this.position.y);
        if (this.shake != null) {
            if (this.shake.valid()) {
                return this.shake.apply(point);
            } else {
                // Clearing the expired shake means later projections skip it. locate never applies
                // shake, so it does not undo a shaken projection exactly.
                this.shake = null;
            }
        }
        return point;
    }

    @Override
    public Point locate(float x, float y) {
        float gx = x + this.position.x;
        float gy = y + this.position.y;
        return new Point(gx, gy);
    }

    @Override
    public float x() {
        return this.position.x;
    }

    @Override
    public float y() {
        return this.position.y;
    }

    @Override
    public void shake(Shake s) {
        this.shake = s;
    }
}
