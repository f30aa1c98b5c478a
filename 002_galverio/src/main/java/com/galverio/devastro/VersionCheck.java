/*
 * Fetches the first line from a version URL, parses it as a float and reports whether the local
 * version is at least that value. Any failure, whether a connection error, an empty response or an
 * unparsable line, yields true, so callers treat the installation as current.
 */
package com.galverio.devastro;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.apache.log4j.Logger;

public class VersionCheck {
	public static boolean isLatestVersion(String urlString, float localVersion, boolean sendUniqueInfo) {
		String url = urlString;
		// The query string carries ComputerInfo output only when sendUniqueInfo is set.
		if (sendUniqueInfo) url += "?" + ComputerInfo.getInfo();
		
		try {			
			HttpURLConnection connection = HttpConnection.connect(url);			
			InputStream inputStream = connection.getInputStream();
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			 
			String line = bufferedReader.readLine();			
			if (line != null) {		
				
				float latestVersion;				
				try {
					latestVersion = Float.valueOf(line);
				}
				catch (NumberFormatException e) {
					Logger.getRootLogger().warn("Invalid version at URL " + urlString);
					return true;
				}
				
				Logger.getRootLogger().info("Latest version: " + latestVersion);
				Logger.getRootLogger().info("Current version: " + localVersion);
				// Equal versions count as latest: remote 1.0 against local 1.0 returns true.
				return (latestVersion <= localVersion);
			}
			else {
				connection.disconnect();
			}
		}
		catch (Exception e) {
			Logger.getRootLogger().warn("Invalid version at URL " + urlString);			
		}
		
		// Any failure counts as being up to date
		return true;
	}
}
