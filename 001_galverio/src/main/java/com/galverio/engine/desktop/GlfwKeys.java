/*
 * Builds a two-way lookup between GLFW key codes and the engine's own key numbers. A static
 * initializer fills it once, before either lookup can run. Each map call writes both tables, so
 * toEngineKey and toGlfwKey are inverses for every mapped pair. The lookups check their index
 * range, and GLFW keys that were never mapped read the zero default of toEngine.
 */
package com.galverio.engine.desktop;

import static org.lwjgl.glfw.GLFW.*;

/**
 * Keyboard key mapping between engine keys and GLFW keys.
 */
final class GlfwKeys {
    /**
     * Indexed by GLFW key code. Any GLFW key passed to map must be below this length of 349, or
     * the static initializer throws.
     */
    private static final int[] toEngine = new int[349];
    /**
     * Indexed by engine key number, so every engine key used in map must be below 256.
     */
    private static final int[] toGlfw = new int[256];

    static {
        // 0..9
        for (int i = 0; i < 10; i++) {
            // Digit 0 maps to 11 and digits 1..9 map to 2..10. For example, i = 1 gives 2 and i =
            // 9 gives 10.
            map(GLFW_KEY_0 + i, (i == 0)? 11/* 0 */ : 2 + i - 1/* 1..9 */);
        }

        // NUMPAD 0..9
        map(GLFW_KEY_KP_0, 82); // KP_INSERT
        map(GLFW_KEY_KP_1, 79); // KP_END
        map(GLFW_KEY_KP_2, 80); // KP_DOWN
        map(GLFW_KEY_KP_3, 81); // KP_PGDOWN
        map(GLFW_KEY_KP_4, 75); // KP_LEFT
        map(GLFW_KEY_KP_5, 76); // KP_CENTER
        map(GLFW_KEY_KP_6, 77); // KP_RIGHT
        map(GLFW_KEY_KP_7, 71); // KP_HOME
        map(GLFW_KEY_KP_8, 72); // KP_UP
        map(GLFW_KEY_KP_9, 73); // KP_PGUP

        // A..Z
        map(GLFW_KEY_A, 30);
        // The engine numbers for letters follow no alphabetical run. Each letter is therefore
        // listed on its own rather than computed from GLFW_KEY_A, as the digits are.
        map(GLFW_KEY_B, 48);
        map(GLFW_KEY_C, 46);
        map(GLFW_KEY_D, 32);
        map(GLFW_KEY_E, 18);
        map(GLFW_KEY_F, 33);
        map(GLFW_KEY_G, 34);
        map(GLFW_KEY_H, 35);
        map(GLFW_KEY_I, 23);
        map(GLFW_KEY_J, 36);
        map(GLFW_KEY_K, 37);
        map(GLFW_KEY_L, 38);
        map(GLFW_KEY_M, 50);
        map(GLFW_KEY_N, 49);
        map(GLFW_KEY_O, 24);
        map(GLFW_KEY_P, 25);
        map(GLFW_KEY_Q, 16);
        map(GLFW_KEY_R, 19);
        map(GLFW_KEY_S, 31);
        map(GLFW_KEY_T, 20);
        map(GLFW_KEY_U, 22);
        map(GLFW_KEY_V, 47);
        map(GLFW_KEY_W, 17);
        map(GLFW_KEY_X, 45);
        map(GLFW_KEY_Y, 21);
        map(GLFW_KEY_Z, 44);

        // F1 .. F12
        map(GLFW_KEY_F1, 59);
        map(GLFW_KEY_F2, 60);
        map(GLFW_KEY_F3, 61);
        map(GLFW_KEY_F4, 62);
        map(GLFW_KEY_F5, 63);
        map(GLFW_KEY_F6, 64);
        map(GLFW_KEY_F7, 65);
        map(GLFW_KEY_F8, 66);
        map(GLFW_KEY_F9, 67);
        map(GLFW_KEY_F10, 68);
        // F11 and F12 break the 59..68 run of F1..F10, so they are mapped individually.
        map(GLFW_KEY_F11, 87);
        map(GLFW_KEY_F12, 88);

        // F13 .. F19
        map(GLFW_KEY_F13, 100);
        map(GLFW_KEY_F14, 101);
        map(GLFW_KEY_F15, 102);
        map(GLFW_KEY_F16, 103);
        map(GLFW_KEY_F17, 104);
        map(GLFW_KEY_F18, 105);
        // F19 does not continue the 100..105 run of F13..F18.
        map(GLFW_KEY_F19, 113);

        // SPACE, APOSTROPHE, COMMA, MINUS, PERIOD, SLASH, SEMICOLON, EQUAL, SQUARE_LEFT_BRACKET, BACKSLASH, SQUARE_RIGHT_BRACKET, GRAVE_ACCENT, WORLD_1
        map(GLFW_KEY_SPACE, 57);
        map(GLFW_KEY_APOSTROPHE, 40);
        map(GLFW_KEY_COMMA, 51);
        map(GLFW_KEY_MINUS, 12);
        map(GLFW_KEY_PERIOD, 52);
        map(GLFW_KEY_SLASH, 53);
        map(GLFW_KEY_SEMICOLON, 39);
        map(GLFW_KEY_EQUAL, 13);
        map(GLFW_KEY_LEFT_BRACKET, 26);
        map(GLFW_KEY_BACKSLASH, 43);
        map(GLFW_KEY_RIGHT_BRACKET, 27);
        map(GLFW_KEY_GRAVE_ACCENT, 41);
        map(GLFW_KEY_WORLD_1, 167);

        // ESCAPE, ENTER, TAB, BACKSPACE, INSERT, DELETE and navigation keys
        map(GLFW_KEY_ESCAPE, 1);
        map(GLFW_KEY_ENTER, 28);
        map(GLFW_KEY_TAB, 15);
        map(GLFW_KEY_BACKSPACE, 14);
        map(GLFW_KEY_INSERT, 210);
        map(GLFW_KEY_DELETE, 211);
        map(GLFW_KEY_RIGHT, 205);
        map(GLFW_KEY_LEFT, 203);
        map(GLFW_KEY_DOWN, 208);
        map(GLFW_KEY_UP, 200);
        map(GLFW_KEY_PAGE_UP, 201);
        map(GLFW_KEY_PAGE_DOWN, 209);
        map(GLFW_KEY_HOME, 199);
        map(GLFW_KEY_END, 207);

        // CAPS_LOCK, SCROLL_LOCK, NUM_LOCK, PRINT_SCREEN, PAUSE, MENU
        map(GLFW_KEY_CAPS_LOCK, 58);
        map(GLFW_KEY_SCROLL_LOCK, 70);
        map(GLFW_KEY_NUM_LOCK, 69);
        map(GLFW_KEY_PRINT_SCREEN, 183);
        map(GLFW_KEY_PAUSE, 197);
        map(GLFW_KEY_MENU, 221);

        // KP_DECIMAL, KP_DIVIDE, KP_MULTIPLY, KP_SUBTRACT, KP_ADD, KP_ENTER, KP_EQUAL
        map(GLFW_KEY_KP_DECIMAL, 83);
        map(GLFW_KEY_KP_DIVIDE, 181);
        map(GLFW_KEY_KP_MULTIPLY, 55);
        map(GLFW_KEY_KP_SUBTRACT, 74);
        map(GLFW_KEY_KP_ADD, 78);
        // Numpad Enter has its own engine number, separate from Enter's 28. Anykey.any accepts
        // both.
        map(GLFW_KEY_KP_ENTER, 156);
        map(GLFW_KEY_KP_EQUAL, 141);

        // LEFT_SHIFT, LEFT_CONTROL, LEFT_ALT, LEFT_SUPER
        map(GLFW_KEY_LEFT_SHIFT, 42);
        map(GLFW_KEY_LEFT_CONTROL, 29);
        map(GLFW_KEY_LEFT_ALT, 56);
        map(GLFW_KEY_LEFT_SUPER, 219);

        // RIGHT_SHIFT, RIGHT_CONTROL, RIGHT_ALT, RIGHT_SUPER
        map(GLFW_KEY_RIGHT_SHIFT, 54);
        map(GLFW_KEY_RIGHT_CONTROL, 157);
        map(GLFW_KEY_RIGHT_ALT, 184);
        map(GLFW_KEY_RIGHT_SUPER, 220);
    }

    /**
     * A later call with the same engine key overwrites toGlfw, so the last GLFW key mapped to it
     * wins. A repeated GLFW key likewise keeps its last engine number.
     */
    private static void map(int glfwKey, int engineKey) {
        toEngine[glfwKey] = engineKey;
        toGlfw[engineKey] = glfwKey;
    }

    static int toEngineKey(int glfwKey) {
        // Negative codes such as GLFW_KEY_UNKNOWN (-1), and codes past the table, return 0.
        return (glfwKey >= 0 && glfwKey < toEngine.length)? toEngine[glfwKey] : 0;
    }

    static int toGlfwKey(int engineKey) {
        // Engine numbers outside 0..255 return -1.
        return (engineKey >= 0 && engineKey < toGlfw.length)? toGlfw[engineKey] : -1;
    }
}
