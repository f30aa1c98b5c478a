package com.galverio.devastro;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens HTTP connections for the version check and crash reports. The JVM's standard proxy
 * settings (http.proxyHost, http.proxyPort) apply.
 */
public class HttpConnection {
	/**
	 * Milliseconds, for connecting and for each read.
	 */
	private static int TIMEOUT = 10000;

	public static HttpURLConnection connect(String url) throws IOException {
		// Not connected yet; getting a stream connects and throws SocketTimeoutException after 10
		// seconds.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection;
	}
}
