/*
 * Plain mutable holder of vehicle tuning values with no logic of its own; any field the loading
 * code leaves unset stays 0.
 */
package com.galverio.devastro;

public class VehicleParameters 
{
	public float enterRadius;
	public float exitStartDistance;
	public float exitTargetDistance;
	public float exitTargetQueueOffset;
	public float maxSpeed;
	public float waterSpeedRatio;
	public float exitRate;
	public float dustMinSpeed;
	public float dustInterval;
	public float maxExitSpeed;
	public float runOverMinSpeed;
	public float runOverRadius;
	public float initialEnergy;
	public float runOverDamage;
	public float minCrashSoundSpeed;
	public float acceleration;
}
