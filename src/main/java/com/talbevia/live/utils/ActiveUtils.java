/*
 * Date helpers for "yyyy-MM-dd" strings: a per-thread cached formatter, a test for whether a date
 * string falls on an earlier day of the current year, and a conversion from a millisecond
 * timestamp string to that format.
 */
package com.talbevia.live.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ActiveUtils {
    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance through
     * getDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /**
     * Returns true when day parses and its day-of-year is below today's within the same year. For
     * example, today day 40 and input day 10 give diffDay -30, so true. A date from another year,
     * or an unparsable string, gives false.
     */
    public static boolean IsYesterday(String day) {
        Calendar pre = Calendar.getInstance();

        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (cal == null || date == null) {
            return false;
        }
        cal.setTime(date);

        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay <= -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把时间戳转化成时间
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // cc_time must be decimal epoch milliseconds; sdf formats in the default locale and time
        // zone.
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }
}
