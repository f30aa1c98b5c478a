/*
 * One name-value property, where the value comes from a value attribute or from the tag's text.
 * Starting at "" lets text chunks be appended without a null prefix.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class GuiLayoutLoaderElementProperty extends ElementAdapter
  {
  public String propertyName;
  public String propertyValue;
    
  public GuiLayoutLoaderElementProperty(String elemName)
    {
    super(elemName);
    this.propertyValue = "";
    }
    
  public void addValue(String value)
    {
    this.propertyValue += value;
    }
    
  /**
   * A value attribute replaces whatever text was appended before it, while text arriving later is
   * appended after it.
   */
  public void addAttrib(String attrib, String value) throws IllegalAttrib
    {
    if (attrib.equals("name"))
      this.propertyName = value;
    else if (attrib.equals("value"))
      this.propertyValue = value;
    else
      throw new IllegalAttrib(attrib, value);
    }
  }
