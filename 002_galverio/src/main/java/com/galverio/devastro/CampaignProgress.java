package com.galverio.devastro;

public class CampaignProgress {

	/**
	 * Returns the first item after the last finished level that can be opened
	 * (a level or an opening cutscene), skipping demo-only items in the registered version.
	 * @param saveGame
	 * @param campaign
	 * @return null for finished campaign, first item for no saved progress, next openable item otherwise
	 */
	public static CampaignItem getNextOpeningItem(SaveGame saveGame, Campaign campaign)
	{
		// The last finished non-cutscene item wins, even if earlier levels are unfinished.
		int i;
		int lastFinished = -1;
		int numItems = campaign.getItems().size();
		for (i=0; i < numItems; i++)
		{
			if (!campaign.getItems().get(i).isCutscene)
				if (saveGame.hasFinishedLevel(campaign.getName(), campaign.getItems().get(i).levelName))
					lastFinished = i;
		}

		// An empty campaign throws here rather than returning null.
		if (lastFinished == -1)
			return campaign.getItems().get(0);

		boolean registered = Registration.registered();
		// Skips closing cutscenes, and demo-only items when registered. Full-only items are not
		// skipped.
		for (i = lastFinished + 1; i < numItems; i++)
			if (campaign.getItems().get(i).isCutscene && !campaign.getItems().get(i).isOpening)
				continue;
			else if (registered && campaign.getItems().get(i).isDemoOnly)
				continue;
			else return campaign.getItems().get(i);

		return null;
	}

	/**
	 * Checks whether the campaign has no item left to open.
	 * @param saveGame
	 * @param campaign
	 */
	public static boolean campaignCompleted(SaveGame saveGame, Campaign campaign)
	{
		return CampaignProgress.getNextOpeningItem(saveGame, campaign) == null;
	}

	/**
	 * Matches by identity, not equals. For the last item, null is returned.
	 */
	public static CampaignItem getFollowingItem(Campaign campaign, CampaignItem campaignItem)
	{
		for (int i=0; i < campaign.getItems().size(); i++)
			if (campaignItem == campaign.getItems().get(i))
				return i + 1 < campaign.getItems().size() ? campaign.getItems().get(i + 1) : null;
		return null;
	}
}
