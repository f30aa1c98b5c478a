/*
 * Walks the "devastro" campaign with a fresh save game, finishing levels one by one and checking
 * which item opens next and when the campaign counts as completed.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Start and Play open the next item of campaign "devastro" in res/campaigns/campaigns.xml. */
class CampaignProgressTest {
	@Test
	void opensItemsInOrderUntilCompleted() {
		Campaign campaign = CampaignLoader.getCampaign("devastro");
		SaveGame saveGame = new SaveGame();

		CampaignItem first = CampaignProgress.getNextOpeningItem(saveGame, campaign);
		assertTrue(first.isCutscene && first.isOpening);
		// The opening cutscene is followed by level1.
		assertEquals("level1", CampaignProgress.getFollowingItem(campaign, first).levelName);

		saveGame.finishLevel("devastro", "level1");
		assertEquals("actors", CampaignProgress.getNextOpeningItem(saveGame, campaign).levelName);
		saveGame.finishLevel("devastro", "actors");
		assertEquals("level2", CampaignProgress.getNextOpeningItem(saveGame, campaign).levelName);
		// Finishing level1 and actors opens level2, but the campaign is not complete until level2
		// is finished.
		assertFalse(CampaignProgress.campaignCompleted(saveGame, campaign));

		saveGame.finishLevel("devastro", "level2");
		assertTrue(CampaignProgress.campaignCompleted(saveGame, campaign));
	}
}
