/*
 * Gathers each campaign's own XML element under one campaigns root and writes the tree to a fixed
 * relative path.
 */
package com.galverio.devastro;

import java.util.Collection;

public class CampaignWriter {
  public static void save(Collection<Campaign> campaigns) {
    XmlWriterElement root = new XmlWriterElement("campaigns");
        
    for (Campaign campaign : campaigns) {
      root.addElement(campaign.getXmlWriterElement());      
    }
    
    String filename = "res/campaigns/campaigns.xml";
        
    XmlWriter.write(root, filename);
    
  }
}
