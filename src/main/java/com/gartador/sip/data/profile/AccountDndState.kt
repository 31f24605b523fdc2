/*
 * Wraps an account's do-not-disturb mode code (0 to 3) in a value type that the accessors in the
 * companion hand out.
 */
package com.gartador.sip.data.profile

/**
 * Immutable object describing DND Account state
 */
data class AccountDndState constructor(val value: Int) {

    /**
     * Value 3 (`neverWifiOnly`) has no branch here and prints as `DS_STATE_UNKNOWN`. Because this
     * is a data class, equality compares `value`, so `AccountDndState(1) == wifiOnly()`.
     */
    override fun toString() = when (value) {
        DS_STATE_ALWAYS.value -> "DS_STATE_ALWAYS"
        DS_STATE_WIFI_ONLY.value -> "DS_STATE_WIFI_ONLY"
        DS_STATE_NEVER.value -> "DS_STATE_NEVER"
        else -> "DS_STATE_UNKNOWN"
    }

    companion object {
        private val DS_STATE_ALWAYS = AccountDndState(0)
        private val DS_STATE_WIFI_ONLY = AccountDndState(1)
        private val DS_STATE_NEVER = AccountDndState(2)
        private val DS_STATE_NEVER_WIFI_ONLY = AccountDndState(3)

        fun always(): AccountDndState = DS_STATE_ALWAYS
        fun never(): AccountDndState = DS_STATE_NEVER
        fun neverWifiOnly(): AccountDndState = DS_STATE_NEVER_WIFI_ONLY
        fun wifiOnly(): AccountDndState = DS_STATE_WIFI_ONLY
    }

}
