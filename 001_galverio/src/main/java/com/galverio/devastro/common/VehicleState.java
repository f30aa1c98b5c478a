package com.galverio.devastro.common;

/**
 * States a vehicle steps through in Vehicle.think.
 */
public enum VehicleState {
    IDLE, // The vehicle is at rest without a pilot.
    ENTERING, // Passengers are getting into the vehicle.
    DRIVING, // The vehicle is pilot-controlled.
    LEAVING, // The vehicle is being vacated by its passengers.
    /**
     * Never assigned by Vehicle; sinking happens inside LEAVING.
     */
    SINKING,
    LOW_BATTERY, // The vehicle cannot start because of a low battery.
}
