/*
 * Stand-in for 002's version and crash-report server (Url.VERSION, Url.CRASH), whose hosts cannot
 * be had. It listens on 127.0.0.1 only and is reached as an HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so requests come with the absolute URI in
 * the request line; only the path counts. /version answers the version it was started with,
 * and logs the request; /crash logs the report (computer info and stack trace) to standard output.
 *
 * Usage: java -cp stubs/target/classes com.galverio.stubs.VersionServer <version> [port]
 */
package com.galverio.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class VersionServer {

	/** Starts the server on 127.0.0.1:port (0 picks a free port) answering the given version. */
	public static HttpServer start(int port, String version) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/version", exchange -> {
			System.out.println("Version request: " + exchange.getRequestURI());
			reply(exchange, version + "\n");
		});
		server.createContext("/crash", exchange -> {
			System.out.println("Crash report:");
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				int i = pair.indexOf('=');
				String name = i < 0 ? pair : pair.substring(0, i);
				String value = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
				System.out.println(name + ": " + value);
			}
			reply(exchange, "");
		});
		server.start();
		return server;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
		start(port, args[0]);
		System.out.println("Serving version " + args[0] + " on 127.0.0.1:" + port);
	}
}
