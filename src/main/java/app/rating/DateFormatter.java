/*
 * Turns epoch milliseconds, second counts and date strings into display text. formatTimestamp
 * picks a shorter pattern the closer the time is to now, using isSameDay and isSameYear, and
 * formatDateString and formatRelativeTime build on the same checks. Formatters are shared static
 * SimpleDateFormat objects, and all but isoUtcFormat work in the device's default time zone.
 */
package app.rating;

import android.text.format.DateUtils;

import app.common.PhoneNumberValidator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {

    public static final DateFormatter INSTANCE = new DateFormatter();

    // Вынесенные SimpleDateFormat для форматирования дат
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Patterns without a Locale argument use the default locale.
     */
    public static final SimpleDateFormat dayTimeFormat = new SimpleDateFormat("dd.MM HH:mm");
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault());
    public static final SimpleDateFormat isoUtcFormat;
    public static final int DEFAULT_COUNT;

    static {
        // UTC is set because Z is a quoted literal in the pattern, so without it the input would
        // be read as local time.
        isoUtcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        isoUtcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        DEFAULT_COUNT = 8;
    }

    /**
     * Example: a timestamp from this morning gives only HH:mm, one from an earlier day this year
     * gives dd.MM HH:mm, and one from another year gives the full date; future times follow the
     * same rule.
     */
    public String formatTimestamp(long timestamp) {
        long now = System.currentTimeMillis();
        if (isSameDay(timestamp, now)) {
            return timeFormat.format(new Date(timestamp)); // только время
        } else if (isSameYear(timestamp, now)) {
            return dayTimeFormat.format(new Date(timestamp)); // день + время
        } else {
            return fullDateFormat.format(new Date(timestamp)); // полная дата
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and appends only the non-zero parts with the
     * given suffixes: 3725 with h, m, s gives 1h 2m 5s, 3600 gives 1h followed by a space, and 0
     * or a negative count gives an empty string.
     */
    public String formatDuration(int seconds, String h, String m, String s) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int sec = seconds % 60;

        StringBuilder sb = new StringBuilder();
        if (hours > 0) sb.append(hours).append(h).append(" ");
        if (minutes > 0) sb.append(minutes).append(m).append(" ");
        if (sec > 0) sb.append(sec).append(s);

        return sb.toString();
    }

    public String formatIsoDate(String isoDate) {
        if (PhoneNumberValidator.isNullOrEmpty(isoDate)) return "";
        
        try {
            // Tries the pattern with milliseconds first; on any failure the catch retries without
            // milliseconds, and if that fails too the input is returned unchanged, so callers get
            // text back rather than an exception.
            Date date = isoUtcFormat.parse(isoDate);
            return date != null ? slashDateFormat.format(date) : "";
        } catch (Exception e) {
            // В случае ошибки парсинга с миллисекундами, пробуем без них
            try {
                SimpleDateFormat fallbackFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                fallbackFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = fallbackFormat.parse(isoDate);
                return date != null ? slashDateFormat.format(date) : (isoDate != null ? isoDate : "");
            } catch (Exception ex) {
                return isoDate != null ? isoDate : "";
            }
        }
    }

    /**
     * Compares calendar year and day of year in the default time zone, so two instants a minute
     * apart across local midnight count as different days.
     */
    public final boolean isSameDay(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(new Date(time1));
        cal2.setTime(new Date(time2));
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public final boolean isSameYear(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(new Date(time1));
        cal2.setTime(new Date(time2));
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }
    
    /**
     * Разбирает строку даты формата yyyy-MM-dd HH:mm:ss и форматирует её через formatTimestamp
     */
    public String formatDateString(String dateString) {
        if (PhoneNumberValidator.isNullOrEmpty(dateString)) return "";
        
        try {
            // Парсим дату из формата yyyy-MM-dd HH:mm:ss
            Date date = isoFormat.parse(dateString);
            // The parsed instant, read in the default time zone, goes through formatTimestamp;
            // unparsable text is returned as is.
            return date != null ? INSTANCE.formatTimestamp(date.getTime()) : "";
        } catch (Exception e) {
            return dateString != null ? dateString : "";
        }
    }
    
    /**
     * Форматирует время в относительное время
     * @param dateString время в миллисекундах
     * @return относительное время, например "1 minute ago", "2 hours ago", "yesterday" и т.д.
     */
    public String formatRelativeTime(long dateString) {
        // Same-day times use second resolution so the text reads like minutes or hours ago; older
        // times use day resolution, giving text like yesterday or days ago.
        long now = System.currentTimeMillis();
        String relativeTime = DateUtils.getRelativeTimeSpanString(
                dateString,
                now,
                isSameDay(dateString, now) ? DateUtils.SECOND_IN_MILLIS : DateUtils.DAY_IN_MILLIS).toString();
        // Приводим к нижнему регистру
        return relativeTime.toLowerCase(Locale.getDefault());
    }
}
