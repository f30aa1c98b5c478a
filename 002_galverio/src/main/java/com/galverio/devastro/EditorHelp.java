package com.galverio.devastro;

/**
 * Shows the editor key reference as a long notification, one notification line per line of text.
 */
public class EditorHelp {

    /**
     * Each line is a separate entry after splitting on newlines; adding a key means appending a
     * "\n"-terminated line here.
     */
    private static String HELP_TEXT =
        "F1 - Help\n" +
        "F2 - Save\n" +
        "F3 - Edit level properties\n" +
        "F4 - Global property check\n" +
        "C - Switch camera views\n" +
        "F - Toggle FPS counter\n" +
        "INS - Insert new object\n" +
        "DEL - Delete selected object\n" +
        "SHIFT - Disable grid snap\n" +
        "1-4 - Preset/insert objects\n" +
        "Mouse right click - edit object properties\n" +
        "Mouse scroll wheel - set top editable layer\n" +
        "Mouse scroll wheel + Shift - set bottom editable layer";


    public static void show() {
        Notification.notify(EditorHelp.HELP_TEXT.split("\n"), NotificationDelay.LONG);
    }
}
