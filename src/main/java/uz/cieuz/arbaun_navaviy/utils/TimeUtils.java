package uz.cieuz.arbaun_navaviy.utils;

import java.text.SimpleDateFormat;

/**
 * All values are milliseconds. A month counts as 30 days and a year as 360 days.
 */
public class TimeUtils {
    public static final long second = 1000;
    public static final long minute = 60 * second;
    public static final long HOUR = 60 * minute;
    public static final long DAY = 24 * HOUR;
    public static final long week = 7 * DAY;
    public static final long month = 30 * DAY;
    public static final long year = 360 * DAY;

    /**
     * Returns date of 'long' type to 'String' type
     *
     * @param date long value of date
     * @return String
     */
    public static String getTimeDate(long date) {
        return getTimeDate(date, "");
    }

    /**
     * Returns date of 'long' type to 'String' type
     *
     * @param date long value of date
     * @return String
     */
    public static String getTimeDate(long date, String separator) {
        // The input is in seconds, the same unit getCurrentTime returns; it is converted to
        // milliseconds here.
        date *= 1000;
        long delta = System.currentTimeMillis() - date;
        // A time in the future, or exactly now, goes to the full date-and-time branch.
        if (delta > 0) {
            if (delta <= minute) {
                // For example, delta 45000 gives "45s avval". The long division truncates before
                // round, so 59999 gives 59.
                return String.format("%ss avval", Math.round(delta / second));
            } else if (delta <= HOUR) {
                return String.format("%sm avval", Math.round(delta / minute));
            } else if (delta <= year) {
                // From just over an hour up to 360 days, shows the day, month and time.
                return new SimpleDateFormat("dd MMM HH:mm").format(date);
            }
            return new SimpleDateFormat("dd-MM-yyyy").format(date);
        } else {
            return new SimpleDateFormat("dd-MM-yyyy").format(date)
                    + separator
                    + new SimpleDateFormat("HH:mm").format(date);
        }
    }

    /**
     * Returns date of 'long' type to 'String' type
     *
     * @param date long value of date
     * @return String
     */
    public static String getDate(long date) {
        return new SimpleDateFormat("dd.MM.yyyy").format(date);
    }

    /**
     * To get current time
     *
     * @return Time as long type
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }
}
