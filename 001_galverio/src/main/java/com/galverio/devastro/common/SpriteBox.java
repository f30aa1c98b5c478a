/*
 * A box tagged with a SpriteBoxType; boxes built by the four-argument and Point constructors stay
 * COLLISION.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Point;

public class SpriteBox extends Box
{
	public SpriteBoxType type = SpriteBoxType.COLLISION;
	public SpriteBox(Point start, float width, float height)
	{
	  super(start.x, start.y, width, height);
	}

  /**
   * The only constructor that sets a type other than COLLISION.
   */
  public SpriteBox(float x, float y, float width, float height, SpriteBoxType type)
  {
    super(x, y, width, height);
    this.type = type;
  }

  public SpriteBox(float x, float y, float width, float height)
  {
    super(x, y, width, height);
  }
}
