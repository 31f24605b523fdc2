package app.bluetooth

/**
 * The SIP domains accounts register at: full phone numbers at the SIP domain, short PBX
 * extensions at the PBX domain.
 */
class PreferenceStore {
    var sipDomain: String = DEFAULT_SIP_DOMAIN
    var pbxDomain: String = DEFAULT_PBX_DOMAIN

    companion object {
        const val DEFAULT_SIP_DOMAIN = "sip.gartador.com"
        const val DEFAULT_PBX_DOMAIN = "pbx.gartador.com"
    }
}
