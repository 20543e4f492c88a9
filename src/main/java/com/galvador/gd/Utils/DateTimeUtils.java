package com.galvador.gd.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {
    /**
     * A new formatter per call because SimpleDateFormat is not thread-safe. Default locale and
     * time zone are used.
     */
    public static String GetDateTimeNow24() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static String GetDateTimeNow12() {
        // hh is 01-12 with no AM/PM marker, so 13:05:00 and 01:05:00 give the same text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        return sdf.format(new Date());
    }

    public static String GetOnlyDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * day must not be null (unboxing). Negative values go back. Calendar carries over month and
     * year boundaries.
     */
    public static String addDay(Integer day) {
        String date_ = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        c.add(Calendar.DATE, day);
        date_ = sdf.format(c.getTime());
        return date_;
    }
}
