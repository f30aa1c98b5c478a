/*
 * Reports whether OpenAL recorded an error since the last check.
 */
package com.galverio.engine.desktop;

import org.lwjgl.openal.AL10;

/**
 * OpenAL helpers.
 */
final class Al {
    static boolean failed() {
        return AL10.alGetError() != AL10.AL_NO_ERROR;
    }
}
