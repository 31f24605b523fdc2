package util;

import android.database.Cursor;

/**
 * Cursor helpers.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    /**
     * The string in column index of the current row, or "" when the column is absent or null.
     */
    public static String getStringColumn(Cursor cursor, int index) {
        if (index < 0 || cursor.isNull(index)) {
            return "";
        }
        return cursor.getString(index);
    }

    /**
     * The number in column index of the current row, or 0 when the column is absent or null.
     */
    public static long getLongColumn(Cursor cursor, int index) {
        if (index < 0 || cursor.isNull(index)) {
            return 0L;
        }
        return cursor.getLong(index);
    }

    /**
     * The integer in column index of the current row, or 0 when the column is absent or null.
     */
    public static int getIntColumn(Cursor cursor, int index) {
        return (int) getLongColumn(cursor, index);
    }
}
