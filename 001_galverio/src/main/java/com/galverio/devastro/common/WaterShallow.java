/*
 * Shallow-water area: a WaterBase whose body carries the WATER_SHALLOW material, which water
 * checks detect.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class WaterShallow extends WaterBase {
    public WaterShallow(GameContext gameContext, Point position) {
        super(gameContext, position, Material.WATER_SHALLOW);
    }
}
