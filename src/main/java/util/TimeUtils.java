/*
 * Formats a millisecond UTC offset as a signed hours-and-minutes text.
 */
package util;

import java.util.Locale;

/** Time zone text for the robot. */
public final class TimeUtils {
    /** A UTC offset in milliseconds as "+08:00" / "-03:30". */
    public static String formatOffset(int offsetMillis) {
        // The sign is taken apart from the value: -12600000 ms gives 210 minutes, which prints as
        // "-03:30".
        int minutes = Math.abs(offsetMillis) / 60000;
        return String.format(Locale.US, "%s%02d:%02d", offsetMillis < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }
}
