/*
 * Progress status of a campaign entry: done, current or upcoming.
 */
package com.galverio.devastro;

public enum CampaignProgressState {
	DONE, CURRENT, UPCOMING
}
