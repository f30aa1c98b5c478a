/*
 * Root parser element for the campaigns tag; it accepts only campaign children and keeps them in
 * document order for CampaignLoader to iterate.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class CampaignLoaderElementCampaigns extends ElementAdapter {

	public ArrayList<CampaignLoaderElementCampaign> campaigns;

	public CampaignLoaderElementCampaigns(String elemName) {
		super(elemName);
		campaigns = new ArrayList<CampaignLoaderElementCampaign>();
	}

	@Override
	public void addChild(Element child) throws IllegalChild {
		// Other child types raise IllegalChild.
		if (child instanceof CampaignLoaderElementCampaign)
			campaigns.add((CampaignLoaderElementCampaign) child);
		else
			throw new IllegalChild(child);
	}

}
