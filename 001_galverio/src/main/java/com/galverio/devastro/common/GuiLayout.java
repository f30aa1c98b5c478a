/*
 * Holds one layout's named items and string properties, filled by GuiLayoutLoader and read by
 * name. A repeated name replaces the earlier entry in either map.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;

import java.util.HashMap;

public class GuiLayout
  {
  private HashMap<String,PropertyValue> properties = new HashMap<String, PropertyValue>();
  private HashMap<String,GuiLayoutItem> items = new HashMap<String, GuiLayoutItem>();
    
  public GuiLayout()
    {
    }

  public void addItem(String name, Point position, String spriteName, int layer, float width, float height)
    {
    GuiLayoutItem layout = new GuiLayoutItem();
    layout.position = position;
    layout.width = width;
    layout.height = height;
    // A sprite is built only when a name is given, placed at the item position on the requested
    // layer; otherwise the item's sprite stays null.
    if (spriteName != null)
      {
      layout.sprite = new Sprite(SpriteLoader.getSprite(spriteName));
      layout.sprite.setLayer(layer);
      layout.sprite.setPosition(position);
      }
    this.items.put(name, layout);
    }
  
  /**
   * An unknown name is logged as an error and yields null, so callers must check the result.
   */
  public GuiLayoutItem getItem(String name)
    {
    if (this.items.containsKey(name))
      return this.items.get(name);
    Log.error("Cannot find layout item - " + name);
    return null;
    }
  
  public void addProperty(String key, String value)
    {
    this.properties.put(key, new PropertyValue(value, false));
    }
  
  /**
   * Unlike getItem, a missing key returns null without logging.
   */
  public PropertyValue getProperty(String key)
    {
    return this.properties.get(key);
    }
  }
