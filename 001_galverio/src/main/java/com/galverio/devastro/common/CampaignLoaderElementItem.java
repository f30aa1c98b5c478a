/*
 * Shared base for the level and cutscene parser elements: each instance owns one new CampaignItem
 * that the subclass fills and the loader moves into its campaign.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;

public abstract class CampaignLoaderElementItem extends ElementAdapter {

  public CampaignItem campaignItem = new CampaignItem();

  public CampaignLoaderElementItem(String elemName) {
    super(elemName);
  }
}
