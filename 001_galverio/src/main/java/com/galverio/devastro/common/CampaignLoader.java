/*
 * Reads the campaign list from the resource file and turns it into Campaign objects. An XMLtp
 * parser is given one element class per tag; each element class collects its own attributes and
 * children as the tree is built, so the loader only walks the finished root. For each campaign it
 * copies the items and builds a progress path from the point elements. It then pads the path to
 * the number of map levels and sets its scale. An IO, parse or parser-setup failure is logged and
 * returns null.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CampaignLoader {

  /**
   * Package-private and static; each call reparses the file and returns fresh objects.
   */
  static ArrayList<Campaign> load() {

    String filename = "res/campaigns/campaigns.xml";

    try {
      XMLtp_2 parser = new XMLtp_2();
      parser.addElement("campaigns", CampaignLoaderElementCampaigns.class);
      parser.addElement("campaign", CampaignLoaderElementCampaign.class);
      parser.addElement("level", CampaignLoaderElementLevel.class);
      parser.addElement("cutscene", CampaignLoaderElementCutscene.class);
      parser.addElement("path", CampaignLoaderElementPath.class);
      parser.addElement("point", CampaignLoaderElementPathPoint.class);

      Element root = parser.process(new InputStreamReader(Resources.instance.open(filename)));
      // The assert checks only when assertions are enabled; otherwise a wrong root type fails at
      // the cast with a ClassCastException, which none of the catches below handles.
      assert root instanceof CampaignLoaderElementCampaigns;
      CampaignLoaderElementCampaigns campaignListElement = (CampaignLoaderElementCampaigns) root;

      ArrayList<Campaign> campaigns = new ArrayList<Campaign>();
      // Campaigns keep their file order.
      for (CampaignLoaderElementCampaign campaignElement : campaignListElement.campaigns) {
        Campaign campaign = new Campaign(campaignElement.name);

        for (CampaignLoaderElementItem itemElement : campaignElement.items) {
          // The CampaignItem objects built by the loader elements go into the campaign as they
          // are, not copied.
          campaign.addItem(itemElement.campaignItem);
        }
        
        CampaignProgressPath path = new CampaignProgressPath();
        // A campaign with no path element has a null path here and gets only padding points.
        if (campaignElement.path != null) {
          for (CampaignLoaderElementPathPoint pointElement : campaignElement.path.points) {
            path.points.add(new Point(pointElement.x, pointElement.y));
          }
        }

        // Pad the path with placeholder points so every level on the map has one
        int numLevels = CampaignProgress.getLevelsForMap(campaign).size();
        while (path.points.size() < numLevels) {
          // Padding points lie on a diagonal 8 units apart by index: with 2 given points and 4
          // levels, (16,16) and (24,24) are added. Given points beyond the level count are kept.
          path.points.add(new Point(path.points.size()*8, path.points.size()*8));
        }
        
        // The scale defaults to 1 when the path has no scale attribute or there is no path.
        path.scale = campaignElement.path != null ? campaignElement.path.scale : 1.0f;
        
        campaign.setPath(path);
        campaigns.add(campaign);
      }
      return campaigns;

    } catch (IOException e) {
      Log.error("Cannot load campaigns from " + filename);
      return null;
    } catch (XMLException e) {
      Log.error("Cannot parse campaign definition in " + filename, e);
      return null;
    } catch (IllegalArgumentException e) {
      Log.error("Error initializing campaign definition parser.", e);
      return null;
    }
  }

}
