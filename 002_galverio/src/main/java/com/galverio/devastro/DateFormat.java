/*
 * Formats a Calendar as year/month/day hour:minute with a 1-based month. Only the minute is
 * zero-padded, so a single-digit month, day or hour appears without a leading zero.
 */
package com.galverio.devastro;

import java.util.Calendar;

public class DateFormat {
	public static String format(Calendar calendar) {
		StringBuilder s = new StringBuilder();
		s.append(calendar.get(Calendar.YEAR));
		s.append('/');
		s.append(calendar.get(Calendar.MONTH)+1);
		s.append('/');
		s.append(calendar.get(Calendar.DAY_OF_MONTH));
		s.append(' ');
		s.append(calendar.get(Calendar.HOUR_OF_DAY));
		s.append(':');
		int minute = calendar.get(Calendar.MINUTE);
		if (minute < 10) {
			s.append('0');
		}
		s.append(minute);
		return s.toString();
	}
}
