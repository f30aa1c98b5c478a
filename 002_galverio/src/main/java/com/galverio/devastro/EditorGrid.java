package com.galverio.devastro;

/**
 * Snap grid for placing objects in the editor, 16 by 16 by default. When it is disabled it reports
 * a 1 by 1 cell and leaves positions unchanged.
 */
public class EditorGrid {
    private static int DEFAULT_WIDTH = 16;
    private static int DEFAULT_HEIGHT = 16;

    private int width = EditorGrid.DEFAULT_WIDTH;
    private int height = EditorGrid.DEFAULT_HEIGHT;
    private boolean enabled = true;

    public EditorGrid() {
    }

    public void disable() {
        this.enabled = false;
    }

    public void enable() {
        this.enabled = true;
    }

    public float getWidth() {
        return this.enabled ? this.width : 1;
    }

    public float getHeight() {
        return this.enabled ? this.height : 1;
    }

    /**
     * Snapping subtracts the remainder: x = 37 with width 16 gives 37 - 5 = 32. Java's % keeps the
     * sign of the dividend, so x = -5 gives -5 - (-5) = 0 and negative values move toward zero.
     */
    public Point snap(Point position) {
        if (this.enabled) {
            Point snapped = new Point(position);
            snapped.x -= snapped.x % this.width;
            snapped.y -= snapped.y % this.height;
            return snapped;
        } else {
            // Returns the same Point instance, not a copy, so changes the caller makes also reach
            // the original.
            return position;
        }
    }
}
