package app.bluetooth

/**
 * The SIP domains accounts register at: full phone numbers at the SIP domain, short PBX
 * extensions at the PBX domain.
 */
class PreferenceStore {
    var sipDomain: String = DEFAULT_SIP_DOMAIN
    var pbxDomain: String = DEFAULT_PBX_DOMAIN

    /** The account id (its SIP URI) of a SIP number, as a push names it. */
    fun findAccountIdBySip(sip: String): String = Validators.getUriString(sip)

    /** The caller's address for a pushed call: "name" <sip:callerId@domain of the account>. */
    fun buildCallerAddress(sip: String, callerId: String, callerName: String?): String {
        val uri = Validators.makeToUri(sip, callerId)
        return if (callerName.isNullOrEmpty()) uri else "\"$callerName\" <$uri>"
    }

    /** The account (its SIP URI) registers at the PBX domain, where transfer and conference work. */
    fun isPbxAccount(accountUri: String): Boolean = Validators.isPbxAddress(accountUri)

    companion object {
        const val DEFAULT_SIP_DOMAIN = "sip.gartador.com"
        const val DEFAULT_PBX_DOMAIN = "pbx.gartador.com"
    }
}
