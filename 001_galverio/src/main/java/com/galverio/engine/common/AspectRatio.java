package com.galverio.engine.common;

/**
 * Four fixed width:height ratios, plus a helper that converts a width from one ratio to another.
 */
public enum AspectRatio {
    RATIO_4_3(4f, 3f),
    RATIO_5_4(5f, 4f),
    RATIO_16_9(16f, 9f),
    RATIO_16_10(16f, 10f);

    public float w;
    public float h;

    private AspectRatio(float w, float h) {
        this.w = w;
        this.h = h;
    }

    public static float getWidth (
            AspectRatio targetRatio,
            AspectRatio nativeRatio,
            float nativeWidth,
            float nativeHeight
    ) {
        // Example: target 16:9, native 4:3, native width 800 gives scale 3, width 16/3,
        // targetScale 0.75 and a result of 600.
        float scale = targetRatio.h / nativeRatio.h;
        float width = targetRatio.w / scale;
        float targetScale = nativeRatio.w / width;
        return nativeWidth * targetScale;
    }

}
