/*
 * Decides whether a time falls in the current hour of the server clock. It requires that the two
 * times are less than an hour apart and that both have the same hour of day in the device zone.
 */
package core.main.weather.util;

import java.util.Calendar;

import app.ui.util.ServerTime;

/** Times against the server's clock. */
public class DateChecker {
    /** Whether time lies in the current hour. */
    public static boolean isCurrentHour(long time) {
        long now = ServerTime.INSTANCE.getServerTime();
        // Both checks are needed. 10:05 and 10:55 pass. 10:55 and 11:05 are ten minutes apart but
        // differ in hour. 10:30 yesterday has the same hour but is a day away.
        return Math.abs(now - time) < 3600000L && hourOf(now) == hourOf(time);
    }

    /** The hour of the day of time, in the device's zone. */
    public static int hourOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
