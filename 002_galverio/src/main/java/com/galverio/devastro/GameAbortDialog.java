/*
 * Shows the abort prompt and takes GUI focus, then scans this frame's key presses. Escape or N
 * resumes the game and Y sets CANCELLED; either choice returns true and releases focus, and
 * otherwise the method returns false.
 */
package com.galverio.devastro;

public class GameAbortDialog
{
  private static String CAPTION = "Abort mission? Y/N";

  public static boolean process(final GuiId id, final Game game, final TextRenderer textRenderer)
  {
    textRenderer.setText(CAPTION);
    boolean result = false;
    Gui.makeHot(id);
    Gui.makeActive(id);

    if (Gui.isActive(id)) {
      for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue()) {
        if (inputEvent.type == InputEventType.KEY_PRESS) {
          switch (inputEvent.key) {
            case 1:  // Escape
            case 49: // N
              game.resume();
              result = true;
              break;
            case 21: // Y
              game.setState(GameState.CANCELLED);
              result = true;
              break;
          }
        }
      }
      if (result) {
        Gui.makeActive(null);
        Gui.makeHot(null);
      }
    }
    return result;
  }
}
