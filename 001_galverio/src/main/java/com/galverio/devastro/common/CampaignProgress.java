/*
 * Compares the save game with a campaign's ordered list of levels and cutscenes. From that it
 * finds the next item to open, the levels drawn on the map, whether the campaign is finished, and
 * the item after a given one. fullVersion is fixed to true, so demo-only items are skipped and
 * only showOnMapFull decides map visibility.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.ArrayList;

/**
 * Interprets the save game to tell how far a campaign has progressed.
 */
public class CampaignProgress {

	public static CampaignItem getNextOpeningItem(SaveGame saveGame, Campaign campaign, boolean levelsOnly) {
		// Holds the index of the furthest finished level, so unfinished levels before it do not
		// pull progress back.
		int lastFinishedLevel = -1;
		int numItems = campaign.getItems().size();
		for (int i = 0; i < numItems; i++) {
			if (campaign.getItems().get(i).isCutscene) {
				continue;
			}
			String levelName = campaign.getItems().get(i).levelName;
			if (saveGame.hasFinishedLevel(campaign.getName(), levelName))
				lastFinishedLevel = i;
		}
		// if the level list is empty or there are no finished levels
		if (lastFinishedLevel == -1) {
			// With nothing finished, levelsOnly gives the first real level, while otherwise the
			// very first item, even a cutscene, is returned.
			if (levelsOnly) {
				for(CampaignItem item : campaign.getItems()) {
					if (!item.isCutscene) return item;
				}
				return null;
			}
			else return campaign.getItems().get(0);
		}
		boolean fullVersion = true;
		// Example: items [opening cutscene, L1, plain cutscene, L2] with L1 finished. The scan
		// starts at index 2, skips the plain cutscene and returns L2. If index 2 were an opening
		// cutscene and levelsOnly were false, it would be returned instead.
		for (int i = lastFinishedLevel + 1; i < numItems; i++) {
			if (campaign.getItems().get(i).isCutscene && (levelsOnly || !campaign.getItems().get(i).isOpening))
				continue;
			if (fullVersion && campaign.getItems().get(i).isDemoOnly)
				continue;
			return campaign.getItems().get(i);
		}
		// the campaign is completed
		return null;
	}

	public static ArrayList<CampaignItem> getLevelsForMap(Campaign campaign) {
		boolean fullVersion = true;
		ArrayList<CampaignItem> levels = new ArrayList<CampaignItem>();
		for (CampaignItem item : campaign.getItems()) {
			boolean showOnMap = fullVersion && item.showOnMapFull || !fullVersion && item.showOnMapDemo;
			if (item.isCutscene || !showOnMap)
				continue;
			levels.add(item);
		}
		return levels;
	}
	
	public static boolean campaignCompleted(SaveGame saveGame, Campaign campaign) {
		// The campaign counts as done once nothing playable or opening follows the last finished
		// level.
		return (getNextOpeningItem(saveGame, campaign, false) == null);
	}
	
	public static CampaignItem getFollowingItem(Campaign campaign, CampaignItem item) {
		boolean fullVersion = true;
		for (int i = 0; i < campaign.getItems().size(); i++) {
			// Items are matched by identity, not equality, so the item must come from this
			// campaign's own list.
			if (item == campaign.getItems().get(i)) {
				while (true) {
					// If item is the last entry, there is no following item.
					if (i + 1 >= campaign.getItems().size()) {
						Log.debug("Cannot find next campaign item.");
						return null;
					}
					CampaignItem nextItem = campaign.getItems().get(i + 1);
					// Skipping a demo-only item advances i, and the loop then tests the item after
					// it, so a run of demo-only items is passed over.
					if (fullVersion && nextItem.isDemoOnly) {
						i++;
						if (i + 1 >= campaign.getItems().size()) {
							Log.debug("Cannot find next campaign item after a demo-only one.");
							return null;
						}
					}
					else return nextItem;
				}
			}
		}
		Log.debug("Cannot find next campaign item.");
		return null;
	}
}
