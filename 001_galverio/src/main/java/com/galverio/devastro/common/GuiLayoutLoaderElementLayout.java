/*
 * Collects one layout tag: its name attribute plus the item and property children, kept in
 * document order. Any other attribute throws IllegalAttrib and any other child throws
 * IllegalChild. GuiLayoutLoader reads the two lists and name to build its own GuiLayout.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class GuiLayoutLoaderElementLayout extends ElementAdapter
  {
  public GuiLayout layout;
  public ArrayList<GuiLayoutLoaderElementItem> items;
  public ArrayList<GuiLayoutLoaderElementProperty> properties;
  public String name;
    
  public GuiLayoutLoaderElementLayout(String elemName)
    {
    super(elemName);
    this.layout = new GuiLayout();
    this.items = new ArrayList<GuiLayoutLoaderElementItem>();
    this.properties = new ArrayList<GuiLayoutLoaderElementProperty>();
    }
    
  public void addAttrib(String attrib, String value) throws IllegalAttrib
    {
    if (attrib.equals("name"))
      this.name = value;
    else
      throw new IllegalAttrib(attrib, value);
    }
    
  /**
   * The parser hands over already built child elements; their type, decided by the tag mapping in
   * GuiLayoutLoader, picks the list.
   */
  public void addChild(Element child) throws IllegalChild
    {
    if (child instanceof GuiLayoutLoaderElementItem)
      items.add((GuiLayoutLoaderElementItem) child);
    else if (child instanceof GuiLayoutLoaderElementProperty)
      properties.add((GuiLayoutLoaderElementProperty) child);
    else
      throw new IllegalChild(child);
    }
  }
