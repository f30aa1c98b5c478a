/*
 * Collects the attributes of one item tag. x and y start at 0 through the Point, layer starts at
 * 0, and width and height stay 0 when absent. Any attribute outside the six known names throws
 * IllegalAttrib.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

import com.galverio.engine.common.Point;

public class GuiLayoutLoaderElementItem extends ElementAdapter
  {
  public String name;
  public Point position;
  public float width;
  public float height;
  public String spriteName;
  public int layer;
    
  public GuiLayoutLoaderElementItem(String elemName)
    {
    super(elemName);
    this.position = new Point(0.0f, 0.0f);
    this.layer = 0; 
    }
    
  public void addAttrib(String attrib, String value) throws IllegalAttrib
    {
    if (attrib.equals("name"))
      this.name = value;
    else if (attrib.equals("sprite"))
      this.spriteName = value;
    else if (attrib.equals("x"))
      this.position.x = Float.valueOf(value);
    else if (attrib.equals("y"))
      this.position.y = Float.valueOf(value);
    else if (attrib.equals("width"))
      this.width = Float.valueOf(value);
    else if (attrib.equals("height"))
      this.height = Float.valueOf(value);
    else if (attrib.equals("layer"))
      this.layer = Integer.valueOf(value);
    else
      throw new IllegalAttrib(attrib, value);
    }
  }
