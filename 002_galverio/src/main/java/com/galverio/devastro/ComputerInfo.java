package com.galverio.devastro;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.lwjgl.opengl.Display;

/**
 * Generates URL-type string (preserving the reserved encoding) with information about the player setup of the system the game is running on.
 */
public class ComputerInfo {

	private static String encoding = "utf-8";
	private static ArrayList<ComputerInfoItem> infoItems = new ArrayList<ComputerInfoItem>();

	private static void addItem(String name, String value) {
		infoItems.add(new ComputerInfoItem(name, value));
	}
	
	/**
	 * Builds name=value pairs joined by '&'. Only the values are URL-encoded, so names must
	 * already be URL-safe.
	 */
	private static String getFormattedItems() throws UnsupportedEncodingException {
		StringBuilder stringBuilder = new StringBuilder();
		for (ComputerInfoItem infoItem : infoItems) {
			if (stringBuilder.length() > 0) {
				stringBuilder.append('&');
			}
			stringBuilder.append(infoItem.name);
			stringBuilder.append('=');
			stringBuilder.append(URLEncoder.encode(String.valueOf(infoItem.value), encoding));
		}
		return stringBuilder.toString();
	}
	
	/**
	 * Returns a string with system, product and registration information.
	 * @return Encoded machine internals, details, settings and configuration of the requesting player's system.
	 */
	public static String getInfo() {
		try {
			// The list is static and reused, so it is cleared on every call to avoid duplicating
			// items.
			infoItems.clear();

			// operating system
			addItem("osName", System.getProperty("os.name"));
			// The optional patch level and CPU list default to empty, and trim() drops the
			// trailing space when they are absent.
			addItem("osVersion", (System.getProperty("os.version") + " " + System.getProperty("sun.os.patch.level", "")).trim());
			addItem("osArch", (System.getProperty("os.arch") + " " + System.getProperty("sun.cpu.isalist", "")).trim());

			// product
			addItem("productId", Registration.getProductId());
			addItem("productVersion", Version.getVersionAsString());
			addItem("productRegistered", BooleanParser.toString(Registration.registered()));
			addItem("computerId", String.valueOf(ComputerId.getId()));

			// display adapter
			addItem("displayAdapter", Display.getAdapter());
			addItem("displayAdapterVersion", Display.getVersion());
			
			// java runtime
			addItem("javaRuntimeName", System.getProperty("java.vm.name"));
			addItem("javaRuntimeVersion", System.getProperty("java.vm.version"));

			// audio
			addItem("numSoundChannels", String.valueOf(SoundManager.getInstance().getNumChannelsAllocated()));
			
			return getFormattedItems();
		} catch (UnsupportedEncodingException e) {
			Logger.getRootLogger().error("Error retrieving machine setup information.", e);
		}
		// Returns an empty string only when the UTF-8 encoding is unavailable.
		return "";
	}

}
