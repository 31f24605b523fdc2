package app.common

import app.sip.call.CallParty
import java.security.MessageDigest

/**
 * Phone number and SIP address helpers: the normalised forms the database matches numbers by, and
 * the parts of a SIP address.
 */
object AccountLookup {
    /** Digits only, so "+7 (912) 345-67-89" and "79123456789" match. */
    @JvmStatic
    fun normalize(number: String?): String = number.orEmpty().filter { it.isDigit() }

    /** The last 9 digits, to match a number with or without its country and trunk prefix. */
    @JvmStatic
    fun normalize9(number: String?): String = normalize(number).takeLast(9)

    /** The last 10 digits. */
    @JvmStatic
    fun normalize10(number: String?): String = normalize(number).takeLast(10)

    /**
     * Splits a SIP address such as `"Name" <sip:1001@pbx.example>` or `sip:1001@pbx.example;transport=tcp`
     * into display name, user part (the number) and domain. A plain number parses as itself.
     */
    @JvmStatic
    fun parse(uri: String?): CallParty {
        var text = uri.orEmpty().trim()
        var displayName = ""
        val open = text.indexOf('<')
        if (open >= 0) {
            displayName = text.substring(0, open).trim().trim('"')
            text = text.substring(open + 1, text.indexOf('>', open).let { if (it < 0) text.length else it })
        }
        text = text.substringBefore(';').removePrefix("sips:").removePrefix("sip:").removePrefix("tel:")
        val number = text.substringBefore('@')
        val domain = if (text.contains('@')) text.substringAfter('@') else ""
        return CallParty(number, displayName, domain)
    }

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes; signs API requests as hash(number + salt).
     */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /** The number as stored for matching: its digits. */
    @JvmStatic
    fun normalizedNumber(number: String?): String = normalize(number)

    /** The number as shown: as typed, trimmed. */
    @JvmStatic
    fun formattedNumber(number: String?): String = number.orEmpty().trim()

    /** The national part: the last 10 digits. */
    @JvmStatic
    fun nationalNumber(number: String?): String = normalize10(number)

    /** The digits a search matches numbers by. */
    @JvmStatic
    fun searchableNumber(number: String?): String = normalize(number)

    /** The avatar letters of a name: the first letter of its first two words, upper case. */
    @JvmStatic
    fun textPlaceholder(name: String?): String =
        name.orEmpty().split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1) }.uppercase()

    /** The number a chat is kept under: its digits, as the SMS store keeps them (no plus). */
    @JvmStatic
    fun forNumber(number: String?): String = normalize(number)
    /** The initials shown for an account without a picture: the first letters of its first two words, upper-cased. */
    @JvmStatic
    fun firstLetters(name: String): String =
        name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.first().uppercase() }

    /** True when the text is a phone number: digits with an optional leading "+" and separators. */
    @JvmStatic
    fun isPhone(text: String?): Boolean =
        !text.isNullOrBlank() && text.any { it.isDigit() } && text.all { it.isDigit() || it in "+-() " }

    /** The number as it is dialled: "+" (if it led) and the digits. */
    @JvmStatic
    fun toDialNumber(number: String?): String {
        val text = number.orEmpty().trim()
        return (if (text.startsWith("+")) "+" else "") + normalize(text)
    }
}
