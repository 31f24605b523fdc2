package api

import android.content.SharedPreferences

/**
 * The API token of one SIP account, kept in the auth preferences under the account's number. The
 * token call (android/auth/sip/gettoken/) is built fresh by tokenCallFactory each time one is needed.
 */
class SessionProvider(
    private val prefs: SharedPreferences,
    private val number: String,
    private val password: String,
    private val tokenCallFactory: () -> TypedApiCall,
) {
    fun getToken(): String? = prefs.getString(KEY_TOKEN + number, null)

    fun setToken(token: String?) {
        prefs.edit().putString(KEY_TOKEN + number, token).apply()
    }

    fun createTokenCall(): TypedApiCall = tokenCallFactory()

    companion object {
        const val KEY_TOKEN = "token_"
    }
}
