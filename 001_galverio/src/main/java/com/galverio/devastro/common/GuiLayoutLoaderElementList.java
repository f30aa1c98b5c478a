/*
 * Root element of the layout file; it accepts only layout children, keeps them in document order
 * and throws IllegalChild for anything else.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class GuiLayoutLoaderElementList extends ElementAdapter
  {
  public ArrayList<GuiLayoutLoaderElementLayout> layouts;
    
  public GuiLayoutLoaderElementList(String elemName)
    {
    super(elemName);
    this.layouts = new ArrayList<GuiLayoutLoaderElementLayout>();
    }
    
  public void addChild(Element child) throws IllegalChild
    {
    if (child instanceof GuiLayoutLoaderElementLayout)
      this.layouts.add((GuiLayoutLoaderElementLayout) child);
    else
      throw new IllegalChild(child);
    }
  }
