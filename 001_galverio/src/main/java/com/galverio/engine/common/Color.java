/*
 * An RGBA colour with float components, saved as XML attributes R, G, B and A. It can be built
 * from components, copied, or unpacked from an int. The static helpers return combined colours
 * without changing their inputs, while toInt and toString convert a colour out.
 */
package com.galverio.engine.common;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Color")
public final class Color {

    @Attribute(name = "R")
    public float red = 1f;
    @Attribute(name = "G")
    public float green = 1f;
    @Attribute(name = "B")
    public float blue = 1f;
    @Attribute(name = "A")
    public float alpha = 1f;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
    }

    public Color(Color clone) {
        this.red = clone.red;
        this.green = clone.green;
        this.blue = clone.blue;
        this.alpha = clone.alpha;
    }

    public Color(int hex) {
        // The int is read as RRGGBBAA and each byte is divided by 256, so 0xFF gives about 0.996,
        // not 1. For 0xFF000080, red is 255/256 and alpha is 0.5.
        this.alpha = ((hex >> 0) & 0xFF) / 256f;
        this.red   = ((hex >> 24) & 0xFF) / 256f;
        this.green = ((hex >> 16) & 0xFF) / 256f;
        this.blue  = ((hex >>  8) & 0xFF) / 256f;
    }

    public static Color mix(Color colorA, Color colorB, float factor) {
        // At or beyond either end the input instance itself is returned, not a copy. Between the
        // ends the blend is linear: factor 0.25 takes a quarter of B and three quarters of A.
        if (factor <= 0) { return colorA; }
        if (factor >= 1) { return colorB; }
        float r = colorB.red * factor + colorA.red * (1f - factor);
        float g = colorB.green * factor + colorA.green * (1f - factor);
        float b = colorB.blue * factor + colorA.blue * (1f - factor);
        float a = colorB.alpha * factor + colorA.alpha * (1f - factor);
        return new Color(r, g, b, a);
    }

    public static Color average(Color... colors) {
        Color average = new Color(0f, 0f, 0f, 0f);
        for (Color c : colors) {
            average.red += c.red;
            average.green += c.green;
            average.blue += c.blue;
            average.alpha += c.alpha;
        }
        // With no arguments every component is 0/0, which is NaN in float arithmetic.
        average.red /= colors.length;
        average.green /= colors.length;
        average.blue /= colors.length;
        average.alpha /= colors.length;
        return average;
    }

    public static Color scale(Color color, Color scale) {
        float r = color.red * scale.red;
        float g = color.green * scale.green;
        float b = color.blue * scale.blue;
        float a = color.alpha * scale.alpha;
        return new Color(r, g, b, a);
    }

    public int toInt () {
        // This packs alpha into the top byte and red into the lowest, scaling by 255. That byte
        // order differs from the int constructor, so the two are not inverses.
        return
            ((int)(this.blue*255f)<<16) |
            ((int)(this.green*255f)<<8) |
            ((int)(this.red*255f)) |
            ((int)(this.alpha*255f)<<24);
    }

    @Override
    public String toString() {
        // Scaling by 256 means a full component prints as 256.
        int r = (int)(this.red * 256f);
        int g = (int)(this.green * 256f);
        int b = (int)(this.blue * 256f);
        int a = (int)(this.alpha * 256f);
        return r + " " + g + " " + b + " " + a;
    }
}
