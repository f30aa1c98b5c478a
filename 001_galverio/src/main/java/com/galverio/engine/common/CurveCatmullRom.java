package com.galverio.engine.common;

public class CurveCatmullRom extends Curve {

    /**
     * At t=0 the weights are 0, 1, 0, 0, giving pts[i-1]. At t=1 they are 0, 0, 1, 0, giving
     * pts[i]. So each segment runs between those two points.
     */
    @Override
    protected float b(int i, float t) {
        switch(i) {
            case -2:
                return (((-t + 2f) * t - 1f) * t) / 2f;
            case -1:
                return ((3f * t - 5f) * t * t + 2f) / 2f;
            case 0:
                return ((-3f * t + 4f) * t + 1f) * t / 2f;
            case 1:
                return ((t - 1f) * t * t) / 2f;
            default:
                return 0f;
        }
    }
}
