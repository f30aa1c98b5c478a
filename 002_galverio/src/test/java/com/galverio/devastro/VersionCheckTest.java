/*
 * Runs the version check against a local VersionServer that answers a chosen version. The check
 * must return false when the served version is newer and true when it matches.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.galverio.stubs.VersionServer;
import com.sun.net.httpserver.HttpServer;

public class VersionCheckTest {

	private static boolean check(String servedVersion) throws Exception {
		// Port 0 picks a free port; setting the server as HTTP proxy makes the request for
		// Url.VERSION reach it, whatever host that URL names.
		HttpServer server = VersionServer.start(0, servedVersion);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			return VersionCheck.isLatestVersion(Url.VERSION, Version.getVersionAsFloat(), true);
		} finally {
			// Runs even on failure, so later HTTP use in the same JVM is not sent to a stopped
			// server.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	@Test
	public void newerVersionOnServer() throws Exception {
		assertFalse(check("1.02"));
	}

	@Test
	public void sameVersionOnServer() throws Exception {
		assertTrue(check(Version.getVersionAsString()));
	}
}
