/*
 * Checks TimeUtils' relative and date formats against times counted back from its own clock in
 * seconds; SimpleDateFormat needs milliseconds, hence the multiplication by 1000.
 */
package uz.cieuz.arbaun_navaviy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;

public class TimeUtilsTest {

    private static long secondsAgo(long seconds) {
        return TimeUtils.getCurrentTime() - seconds;
    }

    @Test
    public void recentTimesCountSecondsThenMinutes() {
        assertEquals("45s avval", TimeUtils.getTimeDate(secondsAgo(45)));
        // 185 seconds gives 3 minutes, so the leftover seconds are dropped.
        assertEquals("3m avval", TimeUtils.getTimeDate(secondsAgo(3 * 60 + 5)));
    }

    @Test
    public void olderAndFutureTimesShowDates() {
        long twoDaysAgo = secondsAgo(2 * 24 * 3600);
        assertEquals(new SimpleDateFormat("dd MMM HH:mm").format(twoDaysAgo * 1000),
                TimeUtils.getTimeDate(twoDaysAgo));

        long twoYearsAgo = secondsAgo(2 * 365 * 24 * 3600);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(twoYearsAgo * 1000),
                TimeUtils.getTimeDate(twoYearsAgo));

        // A negative offset gives a time in the future, which is shown as a full date, then the
        // separator, then the time.
        long tomorrow = secondsAgo(-24 * 3600);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(tomorrow * 1000) + " "
                        + new SimpleDateFormat("HH:mm").format(tomorrow * 1000),
                TimeUtils.getTimeDate(tomorrow, " "));

        // getDate takes milliseconds, unlike getTimeDate, which takes seconds.
        assertEquals("17.12.2026", TimeUtils.getDate(1797508800000L));
    }
}
