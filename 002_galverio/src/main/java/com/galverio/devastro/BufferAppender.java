/*
 * A log4j appender that keeps the last 50 formatted messages in a static list shared by all
 * instances, dropping the oldest message once the list grows past that size.
 */
package com.galverio.devastro;

import java.util.ArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public class BufferAppender extends AppenderSkeleton {

	private static int BUFFER_SIZE = 50;

	public static ArrayList<String> buffer = new ArrayList<String>();

	public BufferAppender(Layout layout) {
		super();
		setLayout(layout);
	}

	@Override
	protected void append(LoggingEvent event) {
		buffer.add(this.layout.format(event));
		if (buffer.size() > BUFFER_SIZE) {
			buffer.remove(0);
		}
	}

	@Override
	public void close() {
	}

	@Override
	public boolean requiresLayout() {
		return true;
	}

}
