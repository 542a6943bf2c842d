/*
 * Formats numbers and millisecond durations as zero-padded clock strings.
 */
package com.melnolio.relaxsound.util;

public class TimeFormatter {

    public static String formatTwoDigits(int value) {
        // Pads only values below 10: 7 becomes "07" and 42 stays "42".
        return (value < 10) ? "0" + value : "" + value;
    }

    /**
     * Drops any part of a second. Example: 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s,
     * giving "01:02:05". 125000 ms has no hours, so it gives "02:05".
     */
    public static String formatDuration(long millis) {
        long totalSeconds = millis / 1000;

        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds - hours * 3600) / 60;
        long seconds = totalSeconds - hours * 3600 - minutes * 60;

        String time;
        if (hours == 0) {
            time = formatTwoDigits((int) minutes) + ":" + formatTwoDigits((int) seconds);
        } else {
            time = formatTwoDigits((int) hours) + ":" + formatTwoDigits((int) minutes) + ":" + formatTwoDigits((int) seconds);
        }
        return time;
    }
}
