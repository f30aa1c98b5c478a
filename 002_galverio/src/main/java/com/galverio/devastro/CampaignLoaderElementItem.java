/*
 * Base for level and cutscene parser elements; each instance owns one new CampaignItem filled from
 * attributes.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;

public abstract class CampaignLoaderElementItem extends ElementAdapter {

	public CampaignItem campaignItem = new CampaignItem();
	
	public CampaignLoaderElementItem(String elemName) {
		super(elemName);
	}

}
