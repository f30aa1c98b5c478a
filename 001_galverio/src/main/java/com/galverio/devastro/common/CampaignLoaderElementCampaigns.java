/*
 * Root parser element for the campaigns tag: it collects each campaign child in document order and
 * rejects any other child with IllegalChild.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class CampaignLoaderElementCampaigns extends ElementAdapter {

  public ArrayList<CampaignLoaderElementCampaign> campaigns = new ArrayList<CampaignLoaderElementCampaign>();

  public CampaignLoaderElementCampaigns(String elemName) {
    super(elemName);
  }

  public void addChild(Element child) throws IllegalChild {
    if (child instanceof CampaignLoaderElementCampaign) {
      campaigns.add((CampaignLoaderElementCampaign) child);
    } else {
      throw new IllegalChild(child);
    }
  }

}
