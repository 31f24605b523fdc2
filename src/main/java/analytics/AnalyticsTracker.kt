package analytics

import com.gartador.sip.data.profile.TransportMode

/**
 * The sign-in defaults a new account gets: the STUN host (the client id the login screens pass as
 * the account domain) and its transport.
 */
class AnalyticsTracker {
    fun getClientId(): String = "stun.voip.example"

    fun getClientInfo(): TransportMode = TransportMode.getTlsSrtp()
}
