/*
 * Tuning values a Raft sets: speed cap, crash sound threshold, friction.
 */
package com.galverio.devastro.common;

public class RaftParameters
{
	public float maxSpeed;
	public float minCrashSoundSpeed;
	public float friction;
}
