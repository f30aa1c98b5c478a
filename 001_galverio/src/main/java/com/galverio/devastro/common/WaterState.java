/*
 * Tracks, frame by frame, whether a body stands in deep water, shallow water or on a raft, and
 * since when. update() clears the flags, scans the map bodies at the body's position, and then
 * derives the combined in-water flag and its entry time. Entry times hold -1 while the body is not
 * there; they are set on the first frame of contact and kept while contact lasts. A raft overrides
 * water, so a body on a raft over water counts as dry.
 */
package com.galverio.devastro.common;

/**
 * Determines whether the body passed into constructor is in water or not.
 */
public class WaterState {
    public boolean onRaft;
    public boolean inWaterDeep;
    public boolean inWaterShallow;
    public boolean inWater;
    public float timeEnterWaterDeep;
    public float timeEnterWaterShallow;
    public float timeEnterWater;
    public float timeEnterRaft;
    public Raft raft;
    private GameContext gameContext;
    private Body body;
            
    public WaterState(GameContext gameContext, Body body) {
        this.timeEnterWaterDeep = -1;
        this.timeEnterWaterShallow = -1;
        this.timeEnterWater = -1;
        this.timeEnterRaft = -1;
        this.gameContext = gameContext;
        this.body = body;
    }
    
    public void update() {
        float now = this.gameContext.game.getTimer().now();
        this.inWaterDeep = false;
        this.inWaterShallow = false;
        this.onRaft = false;
        this.raft = null;
        
        for (Body collidingBody : this.gameContext.game.getMap().getAt(this.body.getPosition())) {
            switch (collidingBody.getMaterial()) {
                case RAFT:
                    this.onRaft = true;
                    if (this.timeEnterRaft == -1) {
                        this.timeEnterRaft = now;
                    }
                    // If several raft bodies overlap the position, the last one in the map's list
                    // is kept.
                    this.raft = (Raft)collidingBody.getOwner();
                    break;

                case WATER_DEEP:
                    this.inWaterDeep = true;
                    if (this.timeEnterWaterDeep == -1) {
                        this.timeEnterWaterDeep = now;
                    }
                    break;

                case WATER_SHALLOW:
                    this.inWaterShallow = true;
                    if (this.timeEnterWaterShallow == -1) {
                        this.timeEnterWaterShallow = now;
                    }
                    break;
            }
        }
        // On a raft the water flags are cleared, so the water entry times below reset to -1 as
        // well.
        if (!this.onRaft) {
            this.timeEnterRaft = -1;
        } else {
            this.inWaterDeep = false;
            this.inWaterShallow = false;
        }
        if (!this.inWaterDeep) {
            this.timeEnterWaterDeep = -1;
        }
        if (!this.inWaterShallow) {
            this.timeEnterWaterShallow = -1;
        }
        this.inWater = this.inWaterDeep || this.inWaterShallow;
        if (!this.inWater) {
            this.timeEnterWater = -1;
        }
        // Example: entering shallow water at 10 sets timeEnterWater to 10, and moving on into deep
        // water at 12 keeps it at 10 as long as the body stays in water.
        if (this.inWater &&
            this.timeEnterWater == -1) {
                // Takes the earlier of the two entry times; set once while the body stays in water.
                if (this.timeEnterWaterDeep == -1) {
                    this.timeEnterWater = this.timeEnterWaterShallow;
                } else if (this.timeEnterWaterShallow == -1) {
                    this.timeEnterWater = this.timeEnterWaterDeep;
                } else {
                    this.timeEnterWater = Math.min(this.timeEnterWaterDeep, this.timeEnterWaterShallow);
                }
        }
    }
}
