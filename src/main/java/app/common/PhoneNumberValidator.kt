package app.common

/**
 * Text checks the app applies to numbers and other input: a value is valid when it is neither null
 * nor empty.
 */
object PhoneNumberValidator {
    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** True when the text holds something besides white space. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** True for null or empty text. */
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
