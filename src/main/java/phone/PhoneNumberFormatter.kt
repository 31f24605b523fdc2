package phone

/** The dial string form of a number the user typed or pasted. */
object PhoneNumberFormatter {
    /** Keeps what a dial string can hold (digits, '+', '*', '#'), so "+7 (912) 345-67-89" becomes "+79123456789". */
    @JvmStatic
    fun normalize(number: String): String = number.filter { it.isDigit() || it == '+' || it == '*' || it == '#' }
}
