/*
 * A named, ordered list of campaign items plus an optional progress path. It serialises to a
 * campaign element with a name attribute, one child per item in insertion order, and then the path
 * element if one is set.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;
import com.galverio.engine.common.XmlWriteable;

import java.util.ArrayList;

public class Campaign implements XmlWriteable {

  private ArrayList<CampaignItem> items = new ArrayList<CampaignItem>();
  private String name;
  private CampaignProgressPath path;
  
  public Campaign(String name) {
    this.name = name;
  }
  
  public String getName() {
    return this.name;
  }
  
  public void setPath(CampaignProgressPath path) {
    this.path = path;
  }
  
  public CampaignProgressPath getPath() {
    return this.path;
  }

  /**
   * Returns the live list, so a caller's changes alter the campaign.
   */
  public ArrayList<CampaignItem> getItems() {
    return this.items;
  }

  public void addItem(CampaignItem campaignItem) {
    this.items.add(campaignItem);
  }

  public Xml getXmlWriterElement() {
    Xml root = new Xml("campaign");

    root.addAttribute("name", this.name);
    
    for (CampaignItem campaignItem : this.items) {
      root.addElement(campaignItem.getXmlWriterElement());
    }
    
    if (this.path != null) {
      root.addElement(this.path.getXmlWriterElement());
    }
    
    return root;
  }

}
