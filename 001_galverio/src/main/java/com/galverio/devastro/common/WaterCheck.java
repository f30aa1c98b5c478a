/*
 * Classifies what lies at a point, or within a radius, from the materials of the map bodies found
 * there. Both methods rank the results the same way and return the single strongest one. Callers
 * get NONE when nothing relevant is present.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

import java.util.ArrayList;

/**
 * Checks for a raft or water at a position or in a radius.
 */
public class WaterCheck {
    public static WaterCheckResult at(Map map, Point position) {
        ArrayList<Body> at = map.getAt(position);
        // Three passes give a fixed priority whatever the list order: a raft beats shallow water,
        // which beats deep water. An empty list gives NONE.
        for (Body body : at) {
            if (body.getMaterial().equals(Material.RAFT)) {
                return WaterCheckResult.RAFT;
            }
        }
        for (Body body : at) {
            if (body.getMaterial().equals(Material.WATER_SHALLOW)) {
                return WaterCheckResult.SHALLOW;
            }
        }
        for (Body body : at) {
            if (body.getMaterial().equals(Material.WATER_DEEP)) {
                return WaterCheckResult.DEEP;
            }
        }
        return WaterCheckResult.NONE;        
    }
    
    public static WaterCheckResult inRadius(Map map, Point position, float radius) {
        // Same priority as at(), applied to every body within the radius.
        ArrayList<Body> inRadius = map.getInRadius(position, radius);
        for (Body body : inRadius) {
            if (body.getMaterial().equals(Material.RAFT)) {
                return WaterCheckResult.RAFT;
            }
        }
        for (Body body : inRadius) {
            if (body.getMaterial().equals(Material.WATER_SHALLOW)) {
                return WaterCheckResult.SHALLOW;
            }
        }
        for (Body body : inRadius) {
            if (body.getMaterial().equals(Material.WATER_DEEP)) {
                return WaterCheckResult.DEEP;
            }
        }
        return WaterCheckResult.NONE;
    }
}
