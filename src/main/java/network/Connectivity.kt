package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The device's current network, as the SIP stack needs it: whether there is one, whether it is
 * mobile data, and its DNS servers.
 */
class Connectivity(context: Context) {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun capabilities(): NetworkCapabilities? =
        manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }

    /** An active network exists. */
    fun isConnected(): Boolean = manager.activeNetwork != null

    /** The active network offers internet access. */
    fun isOnline(): Boolean = capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** The active network is mobile data. */
    fun isMobileData(): Boolean = capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    /** The active network's DNS servers as host addresses; empty without a network. */
    fun getDnsServers(): List<String> =
        manager.activeNetwork?.let { manager.getLinkProperties(it) }?.dnsServers.orEmpty().mapNotNull { it.hostAddress }
}
