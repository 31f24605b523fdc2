package app.bluetooth

import app.common.AccountLookup

/**
 * Number checks and the SIP addresses of an account: its address of record, registrar, proxy and
 * the address it calls a number at.
 */
class Validators {
    companion object {
        @JvmField
        val preferenceStore = PreferenceStore()

        /** A full phone number (7 digits or more), not a short PBX extension. */
        @JvmStatic
        fun isPhoneNumber(number: String?): Boolean = AccountLookup.normalize(number).length >= 7

        /** Something dialable: digits with an optional leading +, and * or #. */
        /** A SIP login: letters, digits and . _ + - only. */
        @JvmField
        val SIP_LOGIN_VALIDATOR = LoginValidator(Regex("[0-9A-Za-z._+\\-]+"))

        @JvmStatic

        fun isValidNumber(number: String?): Boolean = number != null && Regex("\\+?[0-9*#]+").matches(number.trim())

        @JvmStatic
        fun domainFor(number: String): String =
            if (isPhoneNumber(number)) preferenceStore.sipDomain else preferenceStore.pbxDomain

        @JvmStatic
        fun getUriString(number: String): String = "sip:$number@${domainFor(number)}"

        @JvmStatic
        fun getRegistrarUri(number: String): String = "sip:${domainFor(number)}"

        @JvmStatic
        fun getProxyUri(number: String): String = "sip:${domainFor(number)};lr"

        /** The address the account with number accountNumber calls number at: its own domain. */
        @JvmStatic
        fun makeToUri(accountNumber: String, number: String): String = "sip:$number@${domainFor(accountNumber)}"

        /** Accounts whose address is at the PBX domain are PBX extensions. */
        @JvmStatic
        fun isPbxAddress(uri: String): Boolean = AccountLookup.parse(uri).domain == preferenceStore.pbxDomain
    }
}

/** Checks a login against the characters it may hold. */
class LoginValidator(private val pattern: Regex) {
    fun isValid(login: String): Boolean = pattern.matches(login)
}
