/*
 * Actor a Raft carries; its tracker receives the raft's platform motion.
 */
package com.galverio.devastro.common;

public interface RaftPassenger extends Actor
{
	public MotionTracker getMotionTracker();
}
