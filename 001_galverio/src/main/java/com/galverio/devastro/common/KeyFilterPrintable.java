/*
 * A shared filter that accepts a key only when its character appears in validCharacters, ignoring
 * the key code.
 */
package com.galverio.devastro.common;

public class KeyFilterPrintable implements KeyFilter
  {
  private static String validCharacters = " `1234567890-=[];\'\\,./~!@#$%^&*()_+{}:\"|<>?\'abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
  private static KeyFilterPrintable instance;
  
  public static KeyFilterPrintable getInstance()
    {
    if (instance == null)
      instance = new KeyFilterPrintable();
    return instance;
    }

  @Override
  public boolean isValidKey(int key, char character)
    {
    // Tabs, line breaks and any non-ASCII letter fall outside the list and are rejected.
    return validCharacters.indexOf(character) != -1;
    }
  }
