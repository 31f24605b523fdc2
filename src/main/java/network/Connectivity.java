package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The active network as ConnectivityManager reports it.
 */
public final class Connectivity {
    public final Context context;

    public Connectivity(Context context) {
        this.context = context;
    }

    public final ConnectivityManager getManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final boolean isConnected() {
        android.net.NetworkInfo info = getManager().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public final boolean isOnline() {
        return isConnected();
    }

    public final boolean isMobileData() {
        Network network = getManager().getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : getManager().getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public final List<String> getDnsServers() {
        List<String> servers = new ArrayList<>();
        Network network = getManager().getActiveNetwork();
        LinkProperties properties = network == null ? null : getManager().getLinkProperties(network);
        if (properties != null) {
            for (InetAddress address : properties.getDnsServers()) {
                servers.add(address.getHostAddress());
            }
        }
        return servers;
    }
}
