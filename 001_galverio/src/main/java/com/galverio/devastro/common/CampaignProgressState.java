package com.galverio.devastro.common;

/**
 * A map level's state: finished, next to play, or later.
 */
public enum CampaignProgressState {
	DONE,
	CURRENT,
	UPCOMING
}
