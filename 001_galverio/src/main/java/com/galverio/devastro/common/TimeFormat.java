/*
 * Formats a count of seconds as zero-padded hours:minutes:seconds and drops any fraction. For
 * example, 3725.5 gives 01:02:05.
 */
package com.galverio.devastro.common;

public class TimeFormat {
    private static char DELIMITER = ':';

    /**
     * One builder is shared by every call and is emptied first. Each call returns a new String
     * built from it.
     */
    private static StringBuilder stringBuilder = new StringBuilder();

    public static String format(float seconds) {
        int hrs = (int) (seconds / 3600);
        int min = (int) ((seconds % 3600) / 60);
        int sec = (int) (seconds % 60);

        stringBuilder.setLength(0);
        stringBuilder.append(String.format("%02d", hrs));
        stringBuilder.append(DELIMITER);
        stringBuilder.append(String.format("%02d", min));
        stringBuilder.append(DELIMITER);
        stringBuilder.append(String.format("%02d", sec));

        return stringBuilder.toString();
    }
}
