/*
 * Maps the GLFW cursor into the engine's virtual screen coordinates and turns button and scroll
 * callbacks into InputEvents. The callbacks buffer events, and poll reads the cursor and converts
 * it through the framebuffer scale, the margins and the virtual-to-view ratio. poll then stamps
 * the new position on each buffered event, moves the events to Input.queue and adds a MOUSE_MOVE
 * when the position changed. update applies queued presses, releases and moves to the held-button
 * set and the position; poll only updates the position once setScreenSize has given a positive
 * view size.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputDeviceMouse;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;

import java.util.ArrayList;
import java.util.HashSet;

import org.lwjgl.glfw.GLFW;

public class InputDeviceMouseLwjgl implements InputDeviceMouse {
    private final long window;
    private float x, y;
    private float px, py;
    /**
     * Buttons pressed since the last poll; cleared at the start of each poll, unlike
     * pressedButtons, which keeps a button until a release is processed.
     */
    private HashSet<Integer> clicked = new HashSet<>();
    private HashSet<Integer> pressedButtons = new HashSet<>();
    private ArrayList<InputEvent> buffered = new ArrayList<>();
    private int screenVirtualWidth;
    private int screenVirtualHeight;
    private int viewWidth;
    private int viewHeight;
    private int marginX;
    private int marginY;
    private boolean grab;

    public InputDeviceMouseLwjgl(long window, boolean grab) {
        this.window = window;
        this.grab = grab;
        if (grab) {
            GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_DISABLED);
        }
        GLFW.glfwSetMouseButtonCallback(window, (win, button, action, mods) -> {
            InputEvent evt = new InputEvent();
            // Any action other than GLFW_PRESS is recorded as a release.
            evt.type = (action == GLFW.GLFW_PRESS) ? InputEventType.MOUSE_PRESS : InputEventType.MOUSE_RELEASE;
            evt.button = button;
            buffered.add(evt);
        });
        GLFW.glfwSetScrollCallback(window, (win, dx, dy) -> {
            if (dy == 0) {
                return;
            }
            InputEvent evt = new InputEvent();
            evt.type = InputEventType.MOUSE_WHEEL;
            // Only the sign of the scroll is kept: each callback becomes one step of plus or minus
            // 120, whatever its size.
            evt.wheelDelta = dy > 0 ? 120 : -120;
            buffered.add(evt);
        });
    }

    @Override
    public float x() {
        return x;
    }

    @Override
    public float y() {
        return y;
    }

    @Override
    public void hideNativeCursor() {
        if (!grab) {
            GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_HIDDEN);
        }
    }

    @Override
    public boolean isButtonDown(int button) {
        return pressedButtons.contains(button);
    }

    @Override
    public void setScreenSize(int virtualWidth, int virtualHeight, int viewWidth, int viewHeight, int marginX,
            int marginY) {
        screenVirtualWidth = virtualWidth;
        screenVirtualHeight = virtualHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.marginX = marginX;
        this.marginY = marginY;
    }

    /**
     * GLFW cursor coordinates are in window space; this is the factor that
     * converts them to framebuffer pixels. Where both sizes match the scale is 1.
     */
    private float framebufferScale() {
        int[] ww = new int[1], wh = new int[1];
        int[] fw = new int[1], fh = new int[1];
        GLFW.glfwGetWindowSize(window, ww, wh);
        GLFW.glfwGetFramebufferSize(window, fw, fh);
        return ww[0] > 0 ? (float)fw[0] / ww[0] : 1f;
    }

    @Override
    public void poll() {
        clicked.clear();
        px = x;
        py = y;

        if (viewWidth > 0 && viewHeight > 0) {
            double[] mx = new double[1];
            double[] my = new double[1];
            GLFW.glfwGetCursorPos(window, mx, my);
            float scale = framebufferScale();
            // Example: a cursor at 100 window pixels with a scale of 2 gives 200 framebuffer
            // pixels; a marginX of 40 removes half of itself, 20, leaving 180; a virtual width of
            // 320 over a view width of 640 then maps it to 90.
            float vx = (float)mx[0] * scale - marginX / 2f;
            float vy = (float)my[0] * scale - marginY / 2f;
            x = clamp(vx * screenVirtualWidth / viewWidth, screenVirtualWidth);
            y = clamp(vy * screenVirtualHeight / viewHeight, screenVirtualHeight);
        }

        for (InputEvent evt : buffered) {
            if (evt.type == InputEventType.MOUSE_PRESS) {
                clicked.add(evt.button);
                // Presses are applied to pressedButtons here as well as in update, so isButtonDown
                // sees them right after poll.
                pressedButtons.add(evt.button);
            }
            // Every buffered event takes the position just read, not the position at the time of
            // its callback.
            evt.x = x;
            evt.y = y;
            Input.queue.add(evt);
        }
        buffered.clear();

        float dx = x - px;
        float dy = y - py;
        if (dx != 0 || dy != 0) {
            InputEvent evt = new InputEvent();
            evt.dx = dx;
            evt.dy = dy;
            evt.x = x;
            evt.y = y;
            evt.type = InputEventType.MOUSE_MOVE;
            Input.queue.add(evt);
        }
    }

    private static float clamp(float v, int max) {
        // The value is truncated toward zero, then kept within 0 to max - 1: for example -3.7
        // becomes 0, and 800.5 with a max of 800 becomes 799.
        int i = (int)v;
        return i < 0 ? 0 : (i > max - 1 ? max - 1 : i);
    }

    @Override
    public void update() {
        for (InputEvent event : Input.queue) {
            if (event.type == InputEventType.MOUSE_PRESS) {
                pressedButtons.add(event.button);
            } else if (event.type == InputEventType.MOUSE_RELEASE) {
                pressedButtons.remove(event.button);
            } else if (event.type == InputEventType.MOUSE_MOVE) {
                x = event.x;
                y = event.y;
            }
        }
    }

    @Override
    public boolean moved() {
        return px != x || py != y;
    }

    @Override
    public boolean clicked() {
        return !clicked.isEmpty();
    }

    @Override
    public boolean clicked(int button) {
        return clicked.contains(button);
    }
}
