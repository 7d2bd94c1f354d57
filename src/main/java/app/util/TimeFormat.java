package app.util;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings for bookings: days as "yyyy-MM-dd", instants as "yyyy-MM-dd HH:mm:ss" (the same
 * layout the booking times are sent in, so the strings compare in time order).
 */
public abstract class TimeFormat {

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getToday() {
        // A new SimpleDateFormat per call, because the class is not thread-safe and these helpers
        // are static.
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date());
    }

    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A "yyyy-MM-dd" day as shown to the user: today's and tomorrow's dates become the same
     * today/tomorrow labels the booking screens use; any other day is returned as given.
     */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        // A plain string comparison, so only an exact zero-padded "yyyy-MM-dd" matches. A date
        // with a time part falls through unchanged.
        if (date.equals(getToday())) {
            return MyApplication.appContext.getString(R.string.T5);
        }
        if (date.equals(getTomorrow())) {
            return MyApplication.appContext.getString(R.string.Y5);
        }
        return date;
    }
}
