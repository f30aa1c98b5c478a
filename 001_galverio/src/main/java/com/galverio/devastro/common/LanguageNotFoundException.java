/*
 * Unchecked exception for an unknown language name; no message goes to the superclass, so
 * getMessage is null.
 */
package com.galverio.devastro.common;

public class LanguageNotFoundException extends RuntimeException
  {
  private static final long serialVersionUID = 1L;
  private String languageName;

  public LanguageNotFoundException(String languageName)
    {
    this.languageName = languageName;
    }

  /**
   * The language name is reported only through this method.
   */
  @Override
  public String toString()
    {
    return "Language not found - " + this.languageName;
    }
  }
