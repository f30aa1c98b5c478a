/*
 * Relative directory paths for each resource kind, all under res/ and ending in a slash, the form
 * Resources.dirList compares archive entry directories against; variants and hints both point at
 * res/editor/.
 */
package com.galverio.devastro;

public class ResourceDirs
{
    public final static String campaigns = "res/campaigns/";
    public final static String cutscenes = "res/cutscenes/";
    public final static String replays = "res/replay/";
    public final static String dialogs = "res/dialogs/";
    public final static String fonts = "res/fonts/";
    public final static String sequences = "res/sequences/";
    public final static String layouts = "res/layouts/";
    public final static String levels = "res/levels/";
    public final static String names = "res/names/";
    public final static String ranks = "res/ranks/";
    public final static String shaders = "res/shaders/";
    public final static String sprites = "res/sprites/";
    public final static String textures = "res/textures/";
    public final static String variants = "res/editor/";
    public final static String hints = "res/editor/";

}
