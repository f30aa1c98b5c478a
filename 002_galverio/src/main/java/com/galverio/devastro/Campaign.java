package com.galverio.devastro;

import java.util.ArrayList;

/**
 * List of levels that should be completed one after another.
 *
 */
public class Campaign
{
	/** Name of this campaign that is shown to the user */
	private String name;

	/** Items in the campaign */
	private ArrayList<CampaignItem> items = new ArrayList<CampaignItem>();
	
	/**
	 * The name is shown to the user.
	 */
	public Campaign(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the live list, so callers' changes affect the campaign.
	 */
	public ArrayList<CampaignItem> getItems() {
		return items;
	}
	
	/**
	 * Items are kept in the order they are added, which is the play order.
	 */
	public void addItem(CampaignItem campaignItem) {
		items.add(campaignItem);
	}
}
