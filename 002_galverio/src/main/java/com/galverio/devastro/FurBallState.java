package com.galverio.devastro;

/**
 * FurBall character possible states
 */
public enum FurBallState
{
  /**
   * IDLE and FOLLOW_PATH are the passive states; the rest belong to the attack cycle.
   */
  IDLE, FOLLOW_PATH,
  ATTACK_APPROACH, ATTACK_FIND, ATTACK
}
