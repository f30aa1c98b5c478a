/*
 * Loads campaign definitions from an XML resource on the first lookup and caches them in a static
 * list. load registers one element class per tag with the XMLtp_2 parser, which builds a tree of
 * those elements. The item lists of the campaign elements are then copied into Campaign objects in
 * file order. getCampaign is the only public entry point and triggers the load.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class CampaignLoader {

	/**
	 * Stays null until load reaches the list creation, so a parse failure leaves it null and the
	 * next getCampaign call tries again.
	 */
	private static ArrayList<Campaign> campaigns = null;

	private static boolean load() {
		String filename = "res/campaigns/campaigns.xml";

		try {
			XMLtp_2 parser = new XMLtp_2();

			parser.addElement("campaigns", CampaignLoaderElementCampaigns.class);
			parser.addElement("campaign", CampaignLoaderElementCampaign.class);
			parser.addElement("level", CampaignLoaderElementLevel.class);
			parser.addElement("cutscene", CampaignLoaderElementCutscene.class);

			Element root = parser.process(new InputStreamReader(Resources.open(filename)));
			assert root instanceof CampaignLoaderElementCampaigns;
			CampaignLoaderElementCampaigns campaignListElement = (CampaignLoaderElementCampaigns) root;

			campaigns = new ArrayList<Campaign>();

			for (CampaignLoaderElementCampaign campaignElement : campaignListElement.campaigns)
			{
				Campaign campaign = new Campaign(campaignElement.name);
				for (CampaignLoaderElementItem itemElement : campaignElement.items)
					campaign.addItem(itemElement.campaignItem);
				campaigns.add(campaign);
			}

			return true;
		}
		catch (IOException e) {
			Logger.getRootLogger().error("Cannot load campaigns from " + filename);
		}
		catch (XMLException e)
		{
			Logger.getRootLogger().error("Cannot parse campaign definition in " + filename, e);
		}
		catch (IllegalArgumentException e)
		{
			Logger.getRootLogger().error("Error initializing campaign definition parser.", e);
		}
		
		return false;
	}

	public static Campaign getCampaign(String name) {
		
		if (campaigns == null)
			if (!load())
				return null;

		// Linear search by exact name; only the first match is returned, so a later duplicate name
		// is never reached.
		for (Campaign campaign : campaigns)
			if (campaign.getName().equals(name))
				return campaign;

		Logger.getRootLogger().error("Campaign " + name + " not found.");
		return null;
	}

}
