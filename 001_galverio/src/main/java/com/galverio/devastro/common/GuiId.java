/*
 * Identifies a GUI element by an owner object plus an item index, with item defaulting to 0. The
 * instance equals takes a GuiId, so it overloads Object.equals instead of overriding it.
 */
package com.galverio.devastro.common;

public class GuiId
  {
  public Object owner;
  public int item;
    
  public GuiId()
    {
    }

  public GuiId(Object owner, int item)
    {
    this.owner = owner;
    this.item = item;
    }
    
  public GuiId(Object owner)
    {
    this.owner = owner;
    }
    
  public boolean equals(GuiId id)
    {
    if (id == null)
      return false;
    // Requires a non-null owner on this id, or the call throws NullPointerException.
    return this.owner.equals(id.owner) && this.item == id.item;
    }
  
  /** This and static versions of equals are logically different. In static, nulls are equal. */ 
  public static boolean equals(GuiId id1, GuiId id2)
    {
    if (id1 == null && id2 == null)
      return true;
    if (id1 == null || id2 == null)
      return false;
    return id1.owner.equals(id2.owner) && id1.item == id2.item;
    }
  }
