/*
 * Deep-water area: a WaterBase whose body carries the WATER_DEEP material, which water checks
 * detect.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class WaterDeep extends WaterBase {
    public WaterDeep(GameContext gameContext, Point position) {
        super(gameContext, position, Material.WATER_DEEP);
    }
}
