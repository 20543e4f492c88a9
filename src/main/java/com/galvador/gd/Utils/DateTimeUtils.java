/*
 * Formats the current device time as strings in the default time zone; addDay shifts today by a
 * day count before formatting.
 */
package com.galvador.gd.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {
    public static String GetDateTimeNow24() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String GetDateTimeNow12() {
        // hh without an AM/PM marker prints 14:05 and 02:05 alike as 02:05.
        return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date());
    }

    public static String GetOnlyDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * A negative day goes back in time, and a null day throws when it is unboxed.
     */
    public static String addDay(Integer day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, day);
        return sdf.format(c.getTime());
    }
}
