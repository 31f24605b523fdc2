/*
 * Takes a message made of a code and a Bundle of extras, reads an event name and an optional
 * params bundle from it, and passes the event to one of two listeners chosen by the params' "_o"
 * value. Both listeners start as null and are set later through the setters; until a listener is
 * set, events meant for it are dropped.
 */
package analytics;

import L7.g_2;

import android.os.Bundle;

import java.util.Locale;

public class AnalyticsMessageListener implements F7.a_2.b_2 {
    public M7.b_2 appListener;
    public M7.b_2 crashlyticsListener;

    /**
     * Static form of the forwarding in handleEvent; a null listener makes it do nothing.
     */
    public static void dispatchEvent(M7.b_2 listener, String name, Bundle params) {
        if (listener == null) {
            return;
        }
        listener.b(name, params);
    }

    @Override
    public void a(int messageCode, Bundle extras) {
        g_2.f().i(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(messageCode), extras));
        // Only messages that carry a "name" string are forwarded; all others end after the log
        // line.
        if (extras != null) {
            String name = extras.getString("name");
            if (name != null) {
                Bundle params = extras.getBundle("params");
                // An empty Bundle stands in for missing params, so handleEvent can read "_o"
                // without a null check.
                if (params == null) {
                    params = new Bundle();
                }
                handleEvent(name, params);
            }
        }
    }

    public final void handleEvent(String name, Bundle params) {
        // Params whose "_o" is exactly "clx" go to crashlyticsListener; any other value, or no
        // value, goes to appListener.
        M7.b_2 appEventListener = "clx".equals(params.getString("_o")) ? this.crashlyticsListener : this.appListener;
        if (appEventListener == null) {
            return;
        }
        appEventListener.b(name, params);
    }

    public void setAppListener(M7.b_2 appListener) {
        this.appListener = appListener;
    }

    public void setCrashlyticsListener(M7.b_2 crashlyticsListener) {
        this.crashlyticsListener = crashlyticsListener;
    }
}
