package com.galverio.devastro;

/**
 * An interface for passengers.
 * Passengers can be moved by a platform (such as raft).
 */
public interface RaftPassenger extends Actor {

  /**
   * Get the passenger motion tracker.
   * The raft adds its own motion to it as platform motion.
   * @return MotionTracker instance
   */
  MotionTracker getMotionTracker();
}
