// Stand-in for the atuan date-picker library: date arithmetic for the picked range.
package com.atuan.datepickerlibrary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtil {

    /**
     * Days from sj2 to sj1 (sj1 - sj2), both yyyy-MM-dd, as a decimal string; "0" when either
     * does not parse. Read in UTC, so a daylight-saving day still counts as one.
     */
    public static String getTwoDay(String sj1, String sj2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return String.valueOf((format.parse(sj1).getTime() - format.parse(sj2).getTime()) / 86400000L);
        } catch (ParseException e) {
            return "0";
        }
    }
}
