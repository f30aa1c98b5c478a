package com.galverio.devastro;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import org.apache.log4j.Logger;

public class CrashReport {

	/**
	 * Returns true only once the whole response has been read; any failure is logged and gives
	 * false, so a crash report never throws.
	 */
	public static boolean send(String url, Throwable exception) {
		
		// Transform a stacktrace of exception into a string and code it to use in HTTP GET request
		String stacktraceEncoded;
		try {
			// The stack trace is URL-encoded as UTF-8 so newlines and symbols survive inside the
			// query string.
			stacktraceEncoded = URLEncoder.encode(getStackTrace(exception), "utf-8");
		} catch (UnsupportedEncodingException e) {
			Logger.getRoot().warn("Unsupported encoding ", e);
			return false;
		}		
		
		// Adding some info about user computer to request and stacktrace as well
		String signature = ComputerInfo.getInfo();
		// The signature is appended as is, so it must already be a valid query fragment.
		String fullurl = url + "?" + signature + "&stackTrace=" + stacktraceEncoded;
		
		// Send report as GET request
		try {
			HttpURLConnection connection = HttpConnection.connect(fullurl);
			InputStream istream = connection.getInputStream();
			InputStreamReader contentReader = new InputStreamReader(istream);
			BufferedReader buffer = new BufferedReader(contentReader);
			String line;
			// The response is read to the end and thrown away; only reaching its end counts as
			// success.
			do {
				line = buffer.readLine();
			} while (line != null);
			connection.disconnect();
			return true;
		} catch (Exception e) {
			Logger.getRoot().warn("Could not send crash report to " + url);
			return false;
		}
	}
	
	private static String getStackTrace(Throwable exception) {
		StringWriter errors = new StringWriter();
		PrintWriter errorWriter = new PrintWriter(errors); 
		exception.printStackTrace(errorWriter);
		return errors.getBuffer().toString();		
	}
	
}
