/*
 * Serialises the given campaigns under one campaigns root element and writes them to
 * res/campaigns/campaigns.xml.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

import java.util.Collection;

public class CampaignWriter {
	public static void save(Collection<Campaign> campaigns) {
		Xml root = new Xml("campaigns");
		for(Campaign campaign : campaigns) {
			root.addElement(campaign.getXmlWriterElement());
		}
		String res = "res/campaigns/campaigns.xml";
		root.write(res);
	}
}
