package text;

/**
 * Text checks used by the reply classes.
 */
public final class TextChecks {
    private TextChecks() {
    }

    /** True when the text is not null and holds a non-whitespace character. */
    public static boolean hasText(CharSequence text) {
        return text != null && !kotlin.text.StringsKt.isBlank(text);
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
