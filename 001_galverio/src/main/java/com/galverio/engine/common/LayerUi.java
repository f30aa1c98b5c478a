/*
 * Integer layer values for UI elements, each derived from an earlier one so their relative gaps
 * stay fixed when a base value changes. The chain runs from UI_BACKGROUND at 8190 up to
 * UI_ROUNDED_CORNERS at 8400.
 */
package com.galverio.engine.common;

public class LayerUi {
    public static final int UI_BACKGROUND = 8190;
    public static final int UI_SELECTION = LayerUi.UI_BACKGROUND + 5;
    public static final int UI = LayerUi.UI_SELECTION + 5;
    /**
     * Several names share a value: UI_WINDOW equals UI (8200), and UI_LABEL, UI_LIST_CURSOR,
     * UI_BUTTON and UI_INPUT all equal 8202.
     */
    public static final int UI_WINDOW = LayerUi.UI;
    public static final int UI_WINDOW_DECORATION = LayerUi.UI_WINDOW + 1;
    public static final int UI_GROUP = LayerUi.UI_WINDOW_DECORATION;
    public static final int UI_WINDOW_LABEL = LayerUi.UI_WINDOW_DECORATION + 1;
    public static final int UI_LABEL = LayerUi.UI_WINDOW_LABEL;
    public static final int UI_LIST_CURSOR = LayerUi.UI_LABEL;
    public static final int UI_LIST_ITEM = LayerUi.UI_LIST_CURSOR + 1;
    /**
     * Sits 1001 above UI_LIST_ITEM, at 9204, far above the other label-level values.
     */
    public static final int UI_LIST_TITLE = LayerUi.UI_LIST_ITEM + 1000 + 1;
    public static final int UI_BUTTON = LayerUi.UI_LABEL;
    public static final int UI_INPUT = LayerUi.UI_LABEL;
    public static final int UI_BUTTON_DECORATION = LayerUi.UI_BUTTON + 1;
    public static final int UI_CAPTION = LayerUi.UI_BUTTON + 8;
    public static final int UI_CAPTION_TEXT_BACKGROUND = LayerUi.UI_CAPTION + 1;
    public static final int UI_CAPTION_TEXT = LayerUi.UI_CAPTION + 2;
    public static final int UI_EDITOR = LayerUi.UI + 15;
    /**
     * UI_CONSOLE is 8320, and its derived values 8321, 8323 and 8324 stay below UI_TRANSITION at
     * 8399.
     */
    public static final int UI_CONSOLE = LayerUi.UI + 120;
    public static final int UI_HOTKEYS = LayerUi.UI_CONSOLE + 1;
    public static final int UI_DRAG = LayerUi.UI_CONSOLE + 3;
    public static final int UI_MOUSE = LayerUi.UI_CONSOLE + 4;
    public static final int UI_TRANSITION = 8399;
    public static final int UI_ROUNDED_CORNERS = 8400;
    
    /**
     * Fixed at 1990, far below UI_BACKGROUND and outside the chain above.
     */
    public static final int UI_EDITOR_ARROWS = 1990;
}
