/*
 * Subtracts the whole minutes of value from seconds; with SECONDS units, 125 and 125 give 5.
 */
package app.gallery.helpers;

import java.util.concurrent.TimeUnit;

public final class DurationUtils {
    public static long secondsRemainder(TimeUnit unit, long value, TimeUnit minutesUnit, long seconds) {
        return seconds - minutesUnit.toSeconds(unit.toMinutes(value));
    }
}
