/*
 * Supplies clipboard text by reading the system clipboard through GLFW, without a window handle.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Clipboard;

import org.lwjgl.glfw.GLFW;

public class ClipboardDesktop extends Clipboard {
    @Override
    public String get() {
        return GLFW.glfwGetClipboardString(0L);
    }
}
