/*
 * Package-visible data for one layout entry; sprite is null when none was named.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class GuiLayoutItem
  {
  String name;
  Point position;
  float width = -1;
  float height = -1;
  Sprite sprite;
  }
