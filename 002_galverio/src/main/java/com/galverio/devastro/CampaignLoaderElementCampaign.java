/*
 * Parser element for a campaign tag: it records the name attribute and collects level and cutscene
 * children in document order for CampaignLoader.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class CampaignLoaderElementCampaign extends ElementAdapter {

	public ArrayList<CampaignLoaderElementItem> items;
	public String name;

	public CampaignLoaderElementCampaign(String elemName) {
		super(elemName);
		items = new ArrayList<CampaignLoaderElementItem>();
	}

	@Override
	public void addChild(Element child) throws IllegalChild {
		// Any other child type rejects the document through IllegalChild.
		if (child instanceof CampaignLoaderElementItem)
			items.add((CampaignLoaderElementItem) child);
		else
			throw new IllegalChild(child);
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("name"))
			name = value;
		else
			throw new IllegalAttrib(attrib, value);
	}
}
