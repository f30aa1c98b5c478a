package com.galverio.devastro.common;

/** Klasa zarz¹dzaj¹ca stanami gor¹cym i aktywnym poszczegolnych elementów GUI. */
public class Gui
  {
  private static GuiId hot;
  private static GuiId active;
  
  /** Sprawdza czy element jest gor¹cy */
  public static boolean isHot(GuiId id)
    {
    return GuiId.equals(id, Gui.hot);
    }
  

  /** Sprawdza czy element jest aktywny */
  public static boolean isActive(GuiId id)
    {
    // A null id reads as active when nothing is active.
    return (id == null && Gui.active == null) || GuiId.equals(id, Gui.active);
    }
  
  public static boolean anyActive()
    {
    return Gui.active != null;
    }
  
  public static boolean anyHot()
    {
    return Gui.hot != null;
    }
  
  /** Makes the element hot, unless some element is currently active. */
  public static boolean makeHot(GuiId id)
    {
    // While an element is active, hovering cannot move hot to another element.
    if (Gui.active == null)
      {
      Gui.hot = id;
      return true;
      }
    return false;
    }
  
  /** Makes the element active unless another one already is; a null id clears the active element. */
  public static boolean makeActive(GuiId id)
    {
    // Passing null is the only way to release an active element.
    if (Gui.active == null || id == null)
      {
      Gui.active = id;
      return true;
      }
    return false;
    }
  }
