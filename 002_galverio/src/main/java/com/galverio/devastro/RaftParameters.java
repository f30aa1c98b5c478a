package com.galverio.devastro;

/**
 * Raft parameters.
 */
public class RaftParameters {

  /** Maximum speed. */
  public float maxSpeed;

  /** Minimum speed for a crash to play the sound. */
  public float minCrashSoundSpeed;

  /** Friction. */
  public float friction;
}
