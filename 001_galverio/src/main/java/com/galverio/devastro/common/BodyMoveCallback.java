/*
 * Declares one callback method that receives the Body concerned.
 */
package com.galverio.devastro.common;

public interface BodyMoveCallback
{
    public void onBodyMove(Body body);
}
