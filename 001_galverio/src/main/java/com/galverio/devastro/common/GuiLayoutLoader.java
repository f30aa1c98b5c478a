/*
 * Builds every GUI layout from res/layouts/layouts.xml and hands them out by name. getInstance
 * creates the shared loader on its first call. The constructor maps four tags to element classes
 * on an XMLtp_2 parser, then copies each parsed layout's items and properties into a new GuiLayout
 * keyed by that layout's name. An I/O, parse or parser setup failure is logged and ends loading,
 * leaving only the layouts stored before it.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Loads GUI layouts.
 */
public class GuiLayoutLoader
  {
  private static GuiLayoutLoader instance = null;
  private HashMap<String,GuiLayout> layouts;
    
  /**
   * Each new instance reads and parses the file again; getInstance reuses a single one.
   */
  public GuiLayoutLoader()
    {
    this.layouts = new HashMap<String, GuiLayout>();
    this.loadLayouts("res/layouts/layouts.xml");
    }

  public static GuiLayoutLoader getInstance()
    {
    if (instance == null)
      instance = new GuiLayoutLoader();
    return instance;
    }
  
  /**
   * An unknown name is logged and yields null, which is also what every name gets when loading
   * failed before storing anything.
   */
  public GuiLayout getGuiLayout(String layoutName)
    {
    if (this.layouts.containsKey(layoutName))
      return this.layouts.get(layoutName);
    Log.error("Cannot find layout - " + layoutName);
    return null;
    }
  
  /**
   * Returns true only when the whole file was processed; the constructor does not look at the
   * result.
   */
  private boolean loadLayouts(String filename)
    {
    try
      {
      XMLtp_2 parser = new XMLtp_2();
      // Each tag name is bound to the class the parser instantiates for it, so the result is a
      // tree of these element objects.
      parser.addElement("layoutlist", GuiLayoutLoaderElementList.class);
      parser.addElement("layout", GuiLayoutLoaderElementLayout.class);
      parser.addElement("item", GuiLayoutLoaderElementItem.class);
      parser.addElement("property", GuiLayoutLoaderElementProperty.class);
      Element root = parser.process(new InputStreamReader(Resources.instance.open(filename)));
      // The assert only runs when assertions are enabled; otherwise a different root fails at the
      // cast below with ClassCastException.
      assert root instanceof GuiLayoutLoaderElementList;
      
      GuiLayoutLoaderElementList layoutListElement = (GuiLayoutLoaderElementList)root;
      for (GuiLayoutLoaderElementLayout layoutElement : layoutListElement.layouts)
        {
        GuiLayout guiLayout = new GuiLayout();
        for (GuiLayoutLoaderElementItem itemElement : layoutElement.items)
          guiLayout.addItem(itemElement.name, itemElement.position, itemElement.spriteName, itemElement.layer, itemElement.width, itemElement.height);
        for (GuiLayoutLoaderElementProperty propertyElement : layoutElement.properties)
          guiLayout.addProperty(propertyElement.propertyName, propertyElement.propertyValue);
        // A repeated layout name replaces the earlier layout.
        this.layouts.put(layoutElement.name, guiLayout);
        }
      }
    catch (IOException e)
      {
      Log.error("Cannot load layout from " + filename);
      return false;
      }
    catch (XMLException e)
      {
      Log.error("Cannot parse layout definition in " + filename, e);
      return false;
      }
    catch (IllegalArgumentException e)
      {
      Log.error("Error initializing layout definition parser.", e);
      return false;
      }
    return true;
    }
  }
