/*
 * Formats a search-history date as weekday, month name and day, putting the month before the day
 * only for the US locale and after it everywhere else.
 */
package com.fennenex.browser.utils;

import com.fennenex.browser.NtentBaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateFormatUtils {
    public static String formatSearchHistoryDate(Calendar calendar) {
        final String pattern;
        // US locale is the only one where the pattern is "Month date"
        if (NtentBaseApplication.getAppContext().getResources().getConfiguration().locale.equals(Locale.US)) {
            pattern = "EEEE, MMMM d";
        } else {
            pattern = "EEEE, d MMMM";
        }
        // SimpleDateFormat built without a locale uses the default locale for the day and month
        // names.
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }
}
