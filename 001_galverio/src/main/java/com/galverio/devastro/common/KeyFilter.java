/*
 * Decides from a key code and character whether a key press is accepted.
 */
package com.galverio.devastro.common;

public interface KeyFilter
  {
  public boolean isValidKey(int keyCode, char character);
  }
