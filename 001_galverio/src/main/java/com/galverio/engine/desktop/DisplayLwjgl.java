package com.galverio.engine.desktop;

import com.galverio.engine.common.Dependency;
import com.galverio.engine.common.Display;
import com.galverio.engine.common.InputDeviceKeyboard;
import com.galverio.engine.common.InputDeviceMouse;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Product;
import com.galverio.engine.common.Resources;
import com.galverio.engine.common.SystemInfo;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.lwjgl.glfw.Callbacks;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.glfw.GLFWNativeWin32;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.system.MemoryUtil;
import org.lwjgl.system.Platform;
import org.lwjgl.system.windows.User32;

/**
 * Implementation of a LWJGL 3 display.
 */
public class DisplayLwjgl implements Display {
    private long window;
    private long monitor;
    private GLFWErrorCallback errorCallback;
    private GLFWVidMode.Buffer modes;
    private boolean systemInfoUpdated;
    private boolean vsync;
    private boolean resized;

    /**
     * Time at which the next frame is due, used by the frame limiter.
     */
    private double nextFrame;

    /**
     * Returns the window handle.
     *
     * @return Window handle.
     */
    public long window() {
        return window;
    }

    /**
     * Initializes GLFW and looks up the primary monitor and its video modes.
     *
     * @return True if succeeded.
     */
    public boolean initialize() {
        // The callback object is kept in a field so destroy can free it after GLFW terminates.
        errorCallback = GLFWErrorCallback.create((error, description) -> Log.error("GLFW error " + error + ": " + GLFWErrorCallback.getDescription(description)));
        GLFW.glfwSetErrorCallback(errorCallback);
        if (!GLFW.glfwInit()) {
            Log.error("Could not initialize GLFW.");
            return false;
        }
        monitor = GLFW.glfwGetPrimaryMonitor();
        if (monitor == 0) {
            Log.error("Could not find a monitor.");
            return false;
        }
        // Modes are cached once here, so findMode never sees monitors or modes added later.
        modes = GLFW.glfwGetVideoModes(monitor);
        return modes != null;
    }

    /**
     * Opens the game window in the specified mode. In full screen the desktop
     * resolution is used if requested, otherwise the matching video mode.
     *
     * @param fullscreen Full screen window (true) or windowed.
     * @param fullscreenDesktopResolution Setting whether to use the
     * monitor resolution for full screen mode.
     * @param physicalScreenWidth Window pixel width, or the desired full
     * screen mode width.
     * @param physicalScreenHeight Window pixel height, or the desired full
     * screen mode height.
     * @param fps Frames per second set.
     * @return Operation success.
     */
    public boolean open(boolean fullscreen, boolean fullscreenDesktopResolution, int physicalScreenWidth, int physicalScreenHeight, int fps) {
        // Starts with the desktop mode, which supplies the color bits and refresh rate for
        // windowed and desktop-resolution full screen.
        GLFWVidMode mode = GLFW.glfwGetVideoMode(monitor);

        // Determine the window pixels.
        int width = physicalScreenWidth;
        int height = physicalScreenHeight;

        // On full screen, find the desired resolution mode.
        if (fullscreen) {
            if (!fullscreenDesktopResolution) {
                mode = findMode(physicalScreenWidth, physicalScreenHeight);
                if (mode == null) {
                    Log.error("No " + physicalScreenWidth + "x" + physicalScreenHeight + " fullscreen mode.");
                    return false;
                }
            }
            // In full screen the mode size replaces the requested size.
            width = mode.width();
            height = mode.height();
        }

        if (width <= 0 || height <= 0) {
            Log.error("Invalid window size " + width + "x" + height + ".");
            return false;
        }

        Log.debug("Opening " + (fullscreen? "fullscreen" : "windowed") + " mode " + width + "x" + height);

        if (!setMode(width, height, mode, fullscreen)) {
            return false;
        }

        // Update device information. This is updated only after the window has
        // been opened once.
        updateSystemInfo();

        return true;
    }

    /**
     * Sets the window hints and opens the window.
     *
     * @param width Pixel width.
     * @param height Pixel height.
     * @param mode Video mode providing color bits and refresh rate.
     * @param fullscreen True to open the window in full screen.
     * @return Operation success.
     */
    private boolean setMode(int width, int height, GLFWVidMode mode, boolean fullscreen) {
        // Hints are reset first so values from an earlier open do not carry over.
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_RED_BITS, mode.redBits());
        GLFW.glfwWindowHint(GLFW.GLFW_GREEN_BITS, mode.greenBits());
        GLFW.glfwWindowHint(GLFW.GLFW_BLUE_BITS, mode.blueBits());
        GLFW.glfwWindowHint(GLFW.GLFW_REFRESH_RATE, mode.refreshRate());
        // Created hidden and shown only once the icon, context and vsync are set.
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);

        String title = Dependency.get(Product.class).getTitle();
        // The old window is passed as a share target, so its GL objects stay usable in the new
        // context.
        long created = GLFW.glfwCreateWindow(width, height, title, fullscreen? monitor : 0, window);
        if (created == 0L) {
            Log.error("Error creating a " + width + "x" + height + " window.");
            return false;
        }

        // Remove the old window
        if (window != 0L) {
            GLFW.glfwDestroyWindow(window);
        }
        window = created;

        setIcon("res/icons/icon128.png",
                "res/icons/icon32.png",
                "res/icons/icon16.png");

        // Only sets a flag; resized() reads and clears it on the game thread.
        GLFW.glfwSetFramebufferSizeCallback(window, (win, w, h) -> resized = true);

        GLFW.glfwMakeContextCurrent(window);
        // Capabilities must be created after the context is current and before any GL call,
        // including vsync.
        GL.createCapabilities();

        // Vsync is enabled only in full screen.
        vsync(fullscreen);

        GLFW.glfwShowWindow(window);
        return true;
    }

    /**
     * Set the static window icon.
     *
     * @param filenames Icon of several sizes.
     */
    private void setIcon(String... filenames) {
        // Skipped on macOS, where GLFW does not support window icons.
        if (Platform.get() == Platform.MACOSX) {
            return;
        }
        // Natively allocated; freed in finally along with every pixel buffer, even when loading
        // fails part way.
        GLFWImage.Buffer icons = GLFWImage.malloc(filenames.length);
        ArrayList<ByteBuffer> pixels = new ArrayList<>();
        try {
            for (String filename : filenames) {
                BufferedImage image = ImageIO.read(Resources.instance.open(filename));
                int width = image.getWidth();
                int height = image.getHeight();
                int[] argb = image.getRGB(0, 0, width, height, null, 0, width);
                ByteBuffer data = MemoryUtil.memAlloc(width * height * 4);
                for (int pixel : argb) {
                    // Repacks Java ARGB ints as RGBA bytes, the order GLFW expects.
                    data.put((byte) (pixel >> 16))
                        .put((byte) (pixel >> 8))
                        .put((byte) (pixel))
                        .put((byte) (pixel >> 24));
                }
                data.flip();
                icons.get(pixels.size()).set(width, height, data);
                // Tracked only after set, so the index of the next icon equals the count of
                // buffers loaded.
                pixels.add(data);
            }
            GLFW.glfwSetWindowIcon(window, icons);
            setWindowsClassIcon();
        } catch (IOException e) {
            Log.error("Error loading the window icon.", e);
        } finally {
            for (ByteBuffer data : pixels) {
                MemoryUtil.memFree(data);
            }
            icons.free();
        }
    }

    /**
     * On Windows, copies the window's big and small icons to its window
     * class.
     */
    private void setWindowsClassIcon() {
        if (Platform.get() != Platform.WINDOWS) {
            return;
        }
        // Copies the icon that GLFW set on the window to the class, so places that read the class
        // icon show it too.
        long hwnd = GLFWNativeWin32.glfwGetWin32Window(window);
        // -14 = GCLP_HICON, -34 = GCLP_HICONSM, 127 = WM_GETICON, 1 = ICON_BIG, 0 = ICON_SMALL
        User32.nSetClassLongPtr(0L, hwnd, -14, User32.nSendMessage(0L, hwnd, 127, 1L, 0L));
        User32.nSetClassLongPtr(0L, hwnd, -34, User32.nSendMessage(0L, hwnd, 127, 0L, 0L));
    }

    /**
     * Looks in the list of video modes for the desired width and height.
     *
     * @param desiredWidth Desired width.
     * @param desiredHeight Desired height.
     * @return Mode reference or null if not found.
     */
    private GLFWVidMode findMode(int desiredWidth, int desiredHeight) {
        for (int i = 0; i < modes.limit(); i++) {
            GLFWVidMode mode = modes.get(i);
            if (mode.width() == desiredWidth && mode.height() == desiredHeight) {
                return mode;
            }
        }
        return null;
    }

    /**
     * System information update. This information is extracted from the GL
     * context so it must be updated only when the context exists.
     *
     */
    private void updateSystemInfo() {
        // Runs once; the GL strings need a current context, so it must come after setMode.
        if (!systemInfoUpdated) {
            SystemInfo info = Dependency.get(SystemInfo.class);
            if (info != null) {
                try {
                    GLFWVidMode desktop = GLFW.glfwGetVideoMode(monitor);
                    info.add("displayAdapter", GLFW.glfwGetMonitorName(monitor));
                    info.add("displayAdapterVersion", GLFW.glfwGetVersionString());
                    info.add("glVendor", GL11.glGetString(GL11.GL_VENDOR));
                    info.add("glRenderer", GL11.glGetString(GL11.GL_RENDERER));
                    info.add("glVersion", GL11.glGetString(GL11.GL_VERSION));
                    info.add("desktopWidth", String.valueOf(desktop.width()));
                    info.add("desktopHeight", String.valueOf(desktop.height()));
                } catch (Exception e) {
                    Log.error("Error retrieving OpenGL/display information", e);
                }
            }
            // Marked done even if the query threw, so a failure is not retried.
            systemInfoUpdated = true;
        }
    }

    /**
     * Returns true if the window was resized and resets the resized flag.
     *
     * @return True if the window was resized.
     */
    public boolean resized() {
        // Read and clear; a second call returns false until the next framebuffer resize.
        boolean was = resized;
        resized = false;
        return was;
    }

    /**
     * Returns true if the game is being rendered in full screen mode.
     *
     * @return True if the window is full screen.
     */
    public boolean fullscreen() {
        return window != 0L && GLFW.glfwGetWindowMonitor(window) != 0L;
    }

    /**
     * Returns true if it supports full screen mode.
     *
     * @return True if it supports full screen mode.
     */
    public boolean fullscreenCapable() {
        return true;
    }

    /**
     * Cleans up the GLFW window and state.
     *
     */
    @Override
    public void destroy() {
        if (window != 0L) {
            // Callbacks are freed before the window is destroyed, while the handle is still valid.
            Callbacks.glfwFreeCallbacks(window);
            GLFW.glfwDestroyWindow(window);
            window = 0L;
        }
        // Terminate comes before freeing the error callback, so errors during shutdown are still
        // logged.
        GLFW.glfwTerminate();
        if (errorCallback != null) {
            errorCallback.free();
            errorCallback = null;
        }
    }

    /**
     * Connects a keyboard device to the display.
     *
     * @return Keyboard device instance.
     */
    public InputDeviceKeyboard createKeyboard() {
        return new InputDeviceKeyboardLwjgl(window);
    }

    /**
     * Connects a mouse device to the display.
     *
     * @param grab Set to true to lock the mouse cursor inside the window.
     * @return Mouse device instance.
     */
    public InputDeviceMouse createMouse(boolean grab) {
        return new InputDeviceMouseLwjgl(window, grab);
    }

    /**
     * Returns true if the close button was pressed for the window.
     *
     * @return True if the close button was pressed.
     */
    public boolean closeRequested() {
        return window != 0L && GLFW.glfwWindowShouldClose(window);
    }

    /**
     * Enables or disables vsync.
     *
     * @param enable Enables or disables vsync.
     */
    @Override
    public void vsync(boolean enable) {
        vsync = enable;
        GLFW.glfwSwapInterval((enable)? 1 : 0);
    }

    /**
     * Limits the FPS when vsync is off.
     *
     * @param fps Frames per second.
     */
    public void sync(int fps) {
        if (!vsync && fps > 0) {
            // For example 60 fps gives a frame of about 0.0167 seconds.
            double frame = 1.0 / fps;
            double now = GLFW.glfwGetTime();
            // If more than a whole frame behind, the schedule restarts from now instead of running
            // frames back to back to catch up.
            if (nextFrame < now - frame) {
                nextFrame = now;
            }
            nextFrame += frame;

            while (now < nextFrame) {
                double remaining = nextFrame - now;
                // Sleeps while over 2 ms remain and spins for the rest, since sleep can overshoot.
                if (remaining > 0.002) {
                    try {
                        Thread.sleep(1);
                    } catch(InterruptedException e) {
                        // Restores the interrupt flag and skips the rest of the wait.
                        Thread.currentThread().interrupt();
                        return;
                    }
                } else {
                    Thread.onSpinWait();
                }
                now = GLFW.glfwGetTime();
            }
        }
    }

    /**
     * Swaps the buffers and polls the window events.
     *
     */
    public void update() {
        // Assumes an open window.
        GLFW.glfwSwapBuffers(window);
        GLFW.glfwPollEvents();
    }

    @Override
    public int height() {
        return framebufferSize(false);
    }

    @Override
    public int width() {
        return framebufferSize(true);
    }

    private int framebufferSize(boolean wantWidth) {
        if (window == 0L) {
            // Returns 0 before a window exists.
            return 0;
        }
        int[] width = new int[1];
        int[] height = new int[1];
        GLFW.glfwGetFramebufferSize(window, width, height);
        return (wantWidth)? width[0] : height[0];
    }

    /**
     * Returns true if the window is currently visible.
     *
     * @return True if the window is visible.
     */
    public boolean isVisible() {
        return window != 0L
                && GLFW.glfwGetWindowAttrib(window, GLFW.GLFW_ICONIFIED) == GLFW.GLFW_FALSE
                && GLFW.glfwGetWindowAttrib(window, GLFW.GLFW_VISIBLE) == GLFW.GLFW_TRUE;
    }
}
