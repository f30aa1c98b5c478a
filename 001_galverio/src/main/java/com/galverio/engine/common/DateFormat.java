package com.galverio.engine.common;

import java.util.Calendar;

/**
 * Formats a Calendar as year/month/day hour:minute:second.
 */
public class DateFormat {

    public static String format (Calendar t) {
        StringBuilder s = new StringBuilder();
        s.append(t.get(Calendar.YEAR));
        s.append('/');
        // Calendar months start at zero, hence the added one.
        s.append(t.get(Calendar.MONTH) + 1);
        s.append('/');
        s.append(t.get(Calendar.DAY_OF_MONTH));
        s.append(' ');
        s.append(t.get(Calendar.HOUR_OF_DAY));
        s.append(':');
        int minute = t.get(Calendar.MINUTE);
        // Only minutes and seconds are zero-padded. Hour 9, minute 7 and second 4 give 9:07:04,
        // while month, day and hour keep their natural width.
        if (minute < 10) {
            s.append('0');
        }
        s.append(minute);
        s.append(':');
        int second = t.get(Calendar.SECOND);
        if (second < 10) {
            s.append('0');
        }
        s.append(second);
        return s.toString();
    }
}
