// Stand-in for the maker's date utility (not available): today's date as yyyy-MM-dd.
package com.pelnemex.common.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
