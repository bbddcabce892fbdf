package es.renvofen.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the app are whole seconds since the epoch, shown in the device's time zone.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * The start, in milliseconds, of the day that holds the given moment.
     */
    public static long getStartOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        // Uses the device's time zone, so the same millis can give different day starts in
        // different zones.
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The hour and minute of a moment given in seconds, as "HH:mm".
     */
    public static String formatTime(int seconds) {
        // The long literal keeps the product in long: 1,500,000,000 * 1000 would overflow int.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * The day of a moment given in seconds, as "dd.MM.yyyy".
     */
    public static String formatDate(int seconds) {
        // Same long multiplication as formatTime, with the date in the device's time zone.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
