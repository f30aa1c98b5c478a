/*
 * A LogOutput that keeps the newest messages at or above a priority threshold, up to maxLines of
 * them, and draws them stacked from the top left. print appends a line and reassigns every line's
 * vertical offset. render drops lines older than five seconds, then draws the rest with a fade-in
 * and fade-out based on each line's age.
 */
package com.galverio.engine.common;

import java.util.LinkedList;

public class Console implements LogOutput {
    /**
     * Realtime.instance is read when the field is initialised, so it must be set before any
     * Console is created.
     */
    private Timer timer = Realtime.instance;
    public int maxLines = 3;
    private LinkedList<ConsoleLine> lines = new LinkedList<ConsoleLine>();
    private Font fontNormal, fontError;
    private float fontScale = 1f;
    private float fontLineHeightScale = 1.2f;
    private float lineHeight;
    private int threshold;

    public Console(Font fontNormal, Font fontError, int threshold) {
        this.fontNormal = fontNormal;
        this.fontError = fontError;
        this.threshold = threshold;
        // This is computed once from the normal font, and setFont does not recompute it.
        this.lineHeight = fontNormal.height(1f) * this.fontLineHeightScale * this.fontScale;
    }

    public void setFont(Font font) {
        this.fontNormal = font;
    }

    public void render() {
        // Lines are appended in time order, so expired ones are always at the front.
        while (this.lines.size() > 0 && this.timer.age(this.lines.get(0).time) > 5f) {
            this.lines.remove(0);
        }
        float sx = 8f;
        float sy = 8f;
        for (int a = 0; a < this.lines.size(); a++) {
            ConsoleLine line = this.lines.get(a);
            float age = this.timer.age(line.time);
            float opacity;
            float total = 4f;
            float fadein = 0.15f;
            float fadeout = 1.1f;
            // The fade-out covers the last 1.1 s before age 4, starting at 2.9; a line aged 3.5 is
            // 0.6 s into it. Otherwise the line fades in over 0.15 s.
            if (total - age < fadeout) {
                opacity = Easing.easeOutCubic (age - (total - fadeout), 1f, -1f, fadeout);
            } else {
                opacity = Easing.easeInQuad (age, 0f, 1f, fadein);
            }
            Font font = line.priority >= Log.PRIORITY_ERROR ? this.fontError : this.fontNormal;
            font.draw(line.message, sx, sy + line.y, 8321, this.fontScale, opacity, 0f);
        }
    }

    @Override
    public void print(String timestamp, String message, int priority) {
        if (priority >= this.threshold) {
            // The oldest lines are dropped until there is room. Offsets are then reassigned so
            // that index 0 sits at the top.
            while (this.lines.size() >= this.maxLines) {
                this.lines.remove(0);
            }
            ConsoleLine line = new ConsoleLine();
            line.message = message;
            line.time = this.timer.now();
            line.priority = priority;
            this.lines.add(line);
            for (int a = 0; a < this.lines.size(); a++) {
                this.lines.get(a).y = a * this.lineHeight;
            }
        }
    }
}
