/*
 * Holds relative directory prefixes that callers join with a file name, as RecruitRank does with
 * ranks plus "ranks.xml", giving "res/ranks/ranks.xml"; each value ends with a slash, so plain
 * concatenation yields a path.
 */
package com.galverio.devastro.common;

/** Prefixes and directories for game resources. */
public class ResourceDirs {
	public static final String campaigns = "res/campaigns/";
	public static final String cutscenes = "res/cutscenes/";
	public static final String replays = "res/replay/";
	public static final String dialogs = "res/dialogs/";
	public static final String fonts = "res/fonts/";
	public static final String sequences = "res/sequences/";
	public static final String layouts = "res/layouts/";
	public static final String levels = "res/levels/";
	public static final String names = "res/names/";
	public static final String ranks = "res/ranks/";
	public static final String shaders = "res/shaders/";
	public static final String sprites = "res/sprites/";
	public static final String textures = "res/textures/";
	/**
	 * Both variants and hints point to the same editor directory, so files for both are looked up
	 * in one folder.
	 */
	public static final String variants = "res/editor/";
	public static final String hints = "res/editor/";
	public static final String defaults = "res/defaults/";
	public static final String translations = "res/translations/";
	public static final String sounds = "res/sound/";
	public static final String music = "res/music/";
}
