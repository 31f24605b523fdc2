package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Follows the device's default network. start() registers once; isConnected tells whether a
 * network is up.
 */
class NetworkMonitor(private val context: Context) {
    @Volatile
    var isConnected: Boolean = false
        private set
    private var started = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            isConnected = true
        }

        override fun onLost(network: Network) {
            isConnected = false
        }
    }

    fun start() {
        if (started) return
        started = true
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        isConnected = manager.activeNetwork != null
        manager.registerDefaultNetworkCallback(callback)
    }
}
