/*
 * Holds the web addresses the game uses; the unlock screen opens SUPPORT and BUY.
 */
package com.galverio.devastro;

public class Url
{
	public static String SUPPORT = "http://www.games-studio.example/help";
	public static String BUY = "http://www.games-studio.example/ordernow";
	public static String CRASH = "http://www.games-studio.example/crash";
	public static String VERSION = "http://www.games-studio.example/version";
}
