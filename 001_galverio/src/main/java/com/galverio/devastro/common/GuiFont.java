/*
 * Three font names, each looked up once through Dictionary.translate when the class is
 * initialized.
 */
package com.galverio.devastro.common;

public class GuiFont
  {
  public static String SMALL_BLACK = Dictionary.translate("SmallFontBlack");
  public static String SMALL_WHITE = Dictionary.translate("SmallFontWhite");
  public static String SMALL_CURSOR_CHARACTER = Dictionary.translate("SmallFontCursorCharacter");
  }
