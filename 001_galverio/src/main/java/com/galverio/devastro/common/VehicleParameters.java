package com.galverio.devastro.common;

/**
 * Tuning values for a vehicle type; distances in map units, times in seconds.
 */
public class VehicleParameters {
    public float enterRadius;
    public float exitStartDistance; // Distance from the vehicle where the exit search starts.
    public float exitTargetDistance; // Distance from the vehicle to the exiting recruit's destination.
    public float exitTargetQueueOffset; // Offset of each queued target exiting to the side.
    public float maxSpeed;
    /**
     * Not read by Vehicle.
     */
    public float waterSpeedRatio;
    public float exitRate; // The number of seconds before exiting the next recruit.
    public float dustMinSpeed;
    public float dustInterval; // The number of seconds before whirling the next patch of dust.
    public float maxExitSpeed; // Maximum speed at which a player can exit a moving vehicle.
    public float runOverMinSpeed; // Minimum speed for the vehicle to deal damage to actors it runs over.
    public float runOverRadius; // Radius within which vehicle will hit actors in its path.
    public float initialEnergy; // Initial energy level of the vehicle.
    public float runOverDamage; // Damage dealt to the actor being run over.
    public float minCrashSoundSpeed; // Minimum speed for a crash to play a sound.
    public float acceleration; // Acceleration of the vehicle.
}
