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

    /** The initials shown for an account without a picture: the first letters of its first two words, upper-cased. */
    @JvmStatic
    fun firstLetters(name: String): String =
        name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.first().uppercase() }
}
