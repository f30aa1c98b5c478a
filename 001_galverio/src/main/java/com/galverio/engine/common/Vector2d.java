package com.galverio.engine.common;

public class Vector2d {
    
    public Vector2d() {
    }

    public Vector2d(float x, float y) {
        
        this.x = x;
        this.y = y;
    }


    public Vector2d(Vector2d v) {
        
        x = v.x;
        y = v.y;
    }


    /**
     * All operations change this vector and return it so calls can be chained; copy it first to
     * keep the original.
     */
    public Vector2d multiply(float s) {
        
        x *= s;
        y *= s;
        return this;
    }

    /**
     * Dividing by zero gives infinite or NaN components; nothing here checks for it.
     */
    public Vector2d divide(float s) {

        x /= s;
        y /= s;
        return this;
    }

    public Vector2d add(Vector2d v) {
        
        x += v.x;
        y += v.y;
        return this;
    }

    public Vector2d sub(Vector2d v) {
        
        x -= v.x;
        y -= v.y;
        return this;
    }

    public Vector2d invert() {
        
        x = -x;
        y = -y;
        return this;
    }
    
    public float getLength() {
        
        return (float)Math.sqrt(x*x + y*y);     
    }

    public float getLengthSquared() {
        
        // Skips the square root, which makes it cheaper for comparing lengths.
        return (x*x + y*y);     
    }

    public boolean isZero() {
        
        return (x == 0 && y == 0);
    }
    
    /**
     * normalize() - vector normalization function
     * 
     * Description:
     * Calculates and applies the normalization factor for
     * the vector V = (v1, v2) by dividing V by the norm
     * ||V|| = sqrt(v1^2 + v2^2). After normalization, ||V|| = 1.
     * Returns the norm before normalization.
     * Note: if the norm is zero (V is a zero vector), returns 0 as
     * the norm without performing the vector normalization operation.
     */
    public float normalize() {

        float length = this.getLength();
        if (length == 0) {
            return 0;
        }
        
        x *= 1/length;
        y *= 1/length;
        
        return length;
    }
 
    public float getAngle(Vector2d v) {
        return Geometry.angle(x, y, v.x, v.y);
    }


    /**
     * Angle is in radians, and a positive angle turns counter-clockwise. tx keeps the old x,
     * because y needs it after x has been overwritten. For example, (1,0) rotated by pi/2 gives
     * (0,1).
     */
    public Vector2d rotate(float angle) {

        float tx = x;
        x = x * (float)Math.cos(angle) - y * (float)Math.sin(angle);
        y = tx * (float)Math.sin(angle) + y * (float)Math.cos(angle);
        return this;
    }

    /**
     * Works on a copy so that center can be this same vector without being corrupted partway
     * through.
     */
    public Vector2d rotate(Vector2d center, float angle) {

        Vector2d v = new Vector2d(this);
        v.sub(center);
        v.rotate(angle);
        v.add(center);

        x = v.x;
        y = v.y;
        return this;
    }


    public Vector2d clamp(Vector2d min, Vector2d max) {

        // If min is greater than max, min wins.
        x = x < min.x ? min.x : x > max.x ? max.x : x;
        y = y < min.y ? min.y : y > max.y ? max.y : y;
        return this;
    }


    /**
     * Sets this to s*t1 + t2; this vector's old value is not used.
     */
    public Vector2d scaleAdd(float s, Vector2d t1, Vector2d t2) {

        x = s * t1.x + t2.x;
        y = s * t1.y + t2.y;
        return this;
    }

    /**
     * Sets this to s*this + t1.
     */
    public Vector2d scaleAdd(float s, Vector2d t1) {

        x = s * x + t1.x;
        y = s * y + t1.y;
        return this;
    }

    public Vector2d scale(float s, Vector2d t1) {

        x = s * t1.x;
        y = s * t1.y;
        return this;
    }

    public float x, y;

}
