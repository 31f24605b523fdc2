package com.gartador.sip.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import com.gartador.sip.ZApp;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * WorkManager keeps one instance a process, bound to the first test's app (its database and network
 * tracker): a test whose work waits for the network gives its own app a WorkManager of its own.
 */
public final class Work {
  private Work() { }

  public static void fresh(Context app) {
    WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, ((ZApp) app).getWorkManagerConfiguration()));
  }

  public static void reset() {
    WorkManagerImpl.setDelegate(null);
  }

  /** Tells WorkManager's network tracker that the network is up and validated (work that needs a connection runs). */
  public static void networkUp(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    Network network = cm.getActiveNetwork();
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(cm).setNetworkCapabilities(network, caps);
    for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
      callback.onAvailable(network);
      callback.onCapabilitiesChanged(network, caps);
    }
  }
}
