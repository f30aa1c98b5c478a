/*
 * Turns a time in seconds into a zero-padded hours:minutes:seconds string, using a shared
 * PrintfFormat and a reused StringBuilder.
 */
package com.galverio.devastro;

import com.galverio.cformat.PrintfFormat;

public class TimeFormat {

//--------------------------------------------------------------------------------------------------

    private static char DELIMITER = ':';
    private static PrintfFormat format = new PrintfFormat("%02d");
    /**
     * Shared across calls and cleared at the start of each format.
     */
    private static StringBuilder stringBuilder = new StringBuilder();

//--------------------------------------------------------------------------------------------------
    // Formats a number of seconds as HH:MM:SS. HH - hours, MM - minutes, SS - seconds.

    public static String format(float time) {

        // For example, 3725.9 gives hrs 1, min (125.9 / 60) = 2 and sec 5, so the result is
        // "01:02:05". Hours are not capped, so 100 hours prints three digits.
        int hrs = (int) (time / 3600);
        int min = (int) (time % 3600 / 60);
        int sec = (int) (time % 60);

        stringBuilder.setLength(0);
        stringBuilder.append(format.tostr(hrs));
        stringBuilder.append(DELIMITER);
        stringBuilder.append(format.tostr(min));
        stringBuilder.append(DELIMITER);
        stringBuilder.append(format.tostr(sec));

        return stringBuilder.toString();
    }

//--------------------------------------------------------------------------------------------------

}
