package com.galverio.devastro.common;

import com.galverio.engine.common.Color;

/**
 * Simple color fader.
 */
public class ColorFader
{

    public static final float STEP_SIZE_APPSTATE_CHANGE = 0.060f;
    public static final float STEP_SIZE_CUTSCENE = 0.040f;
    /**
     * Initial color.
     */
    private Color sourceColor;
    /**
     * Target color to mix with.
     */
    private Color targetColor;
    /**
     * Fader step size.
     */
    private float stepSize;
    /**
     * Internal tick counter.
     */
    private int tick;

    /**
     * Set fader colours.
     *
     * @param source Source colour.
     * @param target Target colour.
     */
    public void setColors(Color source, Color target)
    {
        sourceColor = source;
        targetColor = target;
    }


    /**
     * Set fader mixing step.
     *
     * @param step Step size.
     */
    public void setStepSize(float step)
    {
        stepSize = step;
    }

    /**
     * Make fader show only effect of its target colour.
     */
    public void force()
    {
        // Sets the tick so that stepSize·tick reaches 1, e.g. step 0.06 gives tick 17.
        tick = (int) Math.ceil(1.0f / stepSize);
    }

    /**
     * Reset fader to a starting state.
     */
    public void reset()
    {
        tick = 0;
    }

    /**
     * Call this in every frame to switch to the next fading step.
     */
    public void update()
    {
        // The tick is never clamped, so after enough updates the mix factor goes past 1.0; what
        // Color.mix then does decides the colour.
        ++tick;
    }

    /**
     * Get current colour after fading process.
     *
     * @return Current colour.
     */
    public Color getCurrentColor()
    {
        // The mix factor grows linearly with ticks, e.g. step 0.04 after 10 updates gives 0.4.
        float delta = stepSize * (float) tick;
        return Color.mix(sourceColor, targetColor, delta);
    }
}
