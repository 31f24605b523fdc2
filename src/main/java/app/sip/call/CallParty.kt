package app.sip.call

/**
 * One end of a call as its SIP address names it: the number (user part), the display name and the
 * domain.
 */
data class CallParty(val number: String, val displayName: String, val domain: String) {
    /** The account-side id of this party: its number. */
    val id: String
        get() = number

    /** The number in E.164 form: "+" and its digits; short extensions stay as they are. */
    fun toE164(): String {
        val digits = number.filter { it.isDigit() }
        return if (digits.length > 6 && digits.length == number.trimStart('+').length) "+$digits" else number
    }

    /** The number when the user part is one (digits, "+", "*", "#"), else empty. */
    val phoneNumber: String
        get() = if (number.matches(Regex("\\+?[0-9*#]+"))) number else ""

    /** The party's SIP address, "number@domain", or the number alone without a domain. */
    val sipAddress: String
        get() = if (domain.isEmpty()) number else "$number@$domain"

    /** The party as a SIP URI again, "sip:number@domain" (with its display name, if any). */
    fun toUriString(): String {
        val uri = "sip:$sipAddress"
        return if (displayName.isEmpty()) uri else "\"$displayName\" <$uri>"
    }
}
