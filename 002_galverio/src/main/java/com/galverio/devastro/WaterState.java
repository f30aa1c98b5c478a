/*
 * Tracks whether a body is in deep water, shallow water or on a raft by scanning the map objects
 * at its position on each update call, and records the timer value at which each state began.
 */
package com.galverio.devastro;

public class WaterState {

	public boolean inWaterDeep;
	public boolean inWaterShallow, onRaft;
	/**
	 * A value of -1 means the state is inactive; a set time stays unchanged across updates until
	 * the state ends.
	 */
	public float timeEnterWaterDeep = -1, timeEnterWaterShallow = -1, timeEnterWater = -1, timeEnterRaft = -1;
	public Raft raft;
	private GameContext gameContext;
	private Body body;

	public WaterState(final GameContext gameContext, final Body body) {
		this.gameContext = gameContext;
		this.body = body;
	}

	public void update() {
		final float now = gameContext.game.getTimer().getTime();
		inWaterDeep = inWaterShallow = onRaft = false;
		raft = null;

		for (final Body collidingBody : gameContext.game.getMap().getAt(body.getPosition())) {
			switch (collidingBody.getMaterial()) {
			case RAFT: {
				onRaft = true;
				if (timeEnterRaft == -1) {
					timeEnterRaft = now;
				}
				raft = (Raft) collidingBody.getOwner();
				break;
			}
			case WATER_DEEP: {
				inWaterDeep = true;
				if (timeEnterWaterDeep == -1) {
					timeEnterWaterDeep = now;
				}
				break;
			}
			case WATER_SHALLOW: {
				inWaterShallow = true;
				if (timeEnterWaterShallow == -1) {
					timeEnterWaterShallow = now;
				}
				break;
			}
			default:
				continue;
			}
		}
		// Being on a raft clears both water flags, so their entry times also reset to -1.
		if (!onRaft) {
			timeEnterRaft = -1;
		} else {
			// if on raft then ignore water (deep and shallow)
			inWaterDeep = inWaterShallow = false;
		}
		if (!inWaterDeep) {
			timeEnterWaterDeep = -1;
		}
		if (!inWaterShallow) {
			timeEnterWaterShallow = -1;
		}
		// timeEnterWater is only set when it is -1 and is reset to -1 once the body leaves water,
		// so it holds the time of the current entry.
		inWater = inWaterDeep || inWaterShallow;
		if (!inWater) {
			timeEnterWater = -1;
		}
		if (inWater) {
			if (timeEnterWater == -1) {
				// An inactive time is -1, so when only one water state is active its time is taken
				// directly; with deep at 5 and shallow at 3, the earlier 3 wins.
				if (timeEnterWaterDeep == -1) {
					timeEnterWater = timeEnterWaterShallow;
				} else {
					if (timeEnterWaterShallow == -1) {
						timeEnterWater = timeEnterWaterDeep;
					} else {
						timeEnterWater = Math.min(timeEnterWaterDeep, timeEnterWaterShallow);
					}
				}
			}
		}
	}

	public boolean inWater;
}
