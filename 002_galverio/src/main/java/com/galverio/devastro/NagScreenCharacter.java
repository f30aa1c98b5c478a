/*
 * Contract for characters shown on the nag screen: layering, position and opacity.
 */
package com.galverio.devastro;

public interface NagScreenCharacter {
    public void setNagScreenLayerOffset(int layerOffset);
    public Point getNagScreenPosition();
    public void setNagScreenOpacity(float opacity);
}
