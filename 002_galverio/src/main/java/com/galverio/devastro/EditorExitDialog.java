/*
 * Modal yes/no prompt asking whether to leave the editor, processed once per call. It shows the
 * caption, claims GUI focus for its id, and scans the queued input events for a key press. It
 * returns YES or NO once one arrives, and otherwise WAIT so the caller asks again later.
 */
package com.galverio.devastro;

public class EditorExitDialog {

    private static String CAPTION = "Exit editor? Y/N";

    public static EditorExitDialogResult process(GuiId id, TextRenderer textRenderer) {
        textRenderer.setText(EditorExitDialog.CAPTION);
        EditorExitDialogResult result = EditorExitDialogResult.WAIT;
        // register GUI state - make it hot and active, until either YES or NO gets pressed
        Gui.makeHot(id);
        Gui.makeActive(id);
        if (Gui.isActive(id)) {
            // If several key presses are queued, the last recognised one decides the result.
            for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue()) {
                if (inputEvent.type == InputEventType.KEY_PRESS) {
                    switch (inputEvent.key) {
                        case 21: // Y
                            result = EditorExitDialogResult.YES;
                            break;
                        case 49: // N
                        case 1: // Escape
                            result = EditorExitDialogResult.NO;
                            break;
                    }
                }
            }
            // Focus is released only when a decision is made, so the prompt keeps hot and active
            // state while the result is WAIT.
            if (!result.equals(EditorExitDialogResult.WAIT)) {
                Gui.makeActive(null);
                Gui.makeHot(null);
            }
        }
        return result;
    }

}
