package com.galverio.engine.common;

/**
 * Reads the DEVCONFIG environment variable once, on first use, and caches the result. The value is
 * exposed only if it matches one of the listed names ignoring case, otherwise devconfig returns
 * null and debug returns false. Later changes to the environment are not seen.
 */
public class Devconfig {
    private static String[] allowedList = { "IMAC", "CATTLE", "CARTAGO", "CARIBOU" };
    private static String devconfig;
    private static boolean checked;
    private static boolean allowed;

    public static String devconfig() {
        if (!checked) {
            check();
        }
        return allowed ? devconfig : null;
    }

    public static boolean debug() {
        return devconfig() != null;
    }

    private static void check() {
        allowed = allowed();
        checked = true;
    }

    private static boolean allowed() {
        devconfig = System.getenv("DEVCONFIG");
        if (devconfig != null) {
            for (String name: allowedList) {
                // The match ignores case, but the value is returned as the environment gave it.
                if (devconfig.equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
