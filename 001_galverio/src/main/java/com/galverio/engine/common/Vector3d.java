package com.galverio.engine.common;

public class Vector3d {

    public float x, y, z;

    public Vector3d(float x, float y, float z) {

        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Changes this vector and returns it, like Vector2d.
     */
    public Vector3d multiply(float s) {

        // Changes this vector in place; a caller that needs the old value must copy it first.
        x *= s;
        y *= s;
        z *= s;
        return this;
    }

    /**
     * Scales this vector to length 1 and returns the length before; a zero vector stays as it
     * is and gives 0.
     */
    public float normalize() {

        float length = (float)Math.sqrt(x*x + y*y + z*z);
        if (length == 0) {
            return 0;
        }

        // length is above 0 here, so 1/length is finite.
        x *= 1/length;
        y *= 1/length;
        z *= 1/length;

        return length;
    }
}
