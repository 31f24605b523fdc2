/*
 * Holds back listener registrations and event forwarding until the provider delivers a connector,
 * then swaps in live objects for both. The constructor installs placeholder objects for the sink
 * and the forwarder and calls registerWhenAvailable. While the sink is still the N7.c_2
 * placeholder, handlers passed through createEventListener are also kept in pendingListeners. When
 * the connector arrives, they are replayed into a new M7.d_2 under the same lock. Forwarders from
 * createEventForwarder read the volatile field on every call, so ones handed out early also pick
 * up the swap.
 */
package analytics;

import L7.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyticsSubscriber {
    public final i8.a_2 analyticsProvider;
    /**
     * Volatile so that lambdas made by createEventForwarder see the replacement made in
     * registerWhenAvailable without taking the lock.
     */
    public volatile M7.a_2 eventForwarder;
    public volatile N7.b_2 eventSink;
    public final List<N7.a_2> pendingListeners;

    public AnalyticsSubscriber(i8.a_2 analyticsProvider) {
        this(analyticsProvider, new N7.c_2(), new M7.f_2());
    }

    public N7.b_2 createEventListener() {
        return handler -> {
            // Shares the lock with the swap in registerWhenAvailable, so a handler registered at
            // the same time lands either in pendingListeners, and is replayed, or straight in the
            // new sink.
            synchronized (this) {
                if (this.eventSink instanceof N7.c_2) {
                    this.pendingListeners.add(handler);
                }
                this.eventSink.a(handler);
            }
        };
    }

    public static F7.a_2.a_3 registerCrashlyticsListener(F7.a_2 connector, AnalyticsMessageListener listener) {
        // Tries the "clx" origin first and then "crash". The result is null only when both fail,
        // which registerWhenAvailable treats as a listener already being registered.
        F7.a_2.a_3 registration = connector.f("clx", listener);
        if (registration == null) {
            g_2.f().b("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            F7.a_2.a_3 fallbackRegistration = connector.f("crash", listener);
            if (fallbackRegistration != null) {
                g_2.f().k("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
            return fallbackRegistration;
        }
        return registration;
    }

    public AnalyticsSubscriber(i8.a_2 analyticsProvider, N7.b_2 initialEventSink, M7.a_2 initialEventForwarder) {
        this.analyticsProvider = analyticsProvider;
        this.eventSink = initialEventSink;
        this.pendingListeners = new ArrayList();
        this.eventForwarder = initialEventForwarder;
        registerWhenAvailable();
    }

    public M7.a_2 createEventForwarder() {
        return (name, params) -> this.eventForwarder.a(name, params);
    }

    public final void registerWhenAvailable() {
        this.analyticsProvider.a(provider -> {
            g_2.f().b("AnalyticsConnector now available.");
            F7.a_2 analyticsConnector = (F7.a_2) provider.get();
            M7.e_2 analyticsConnectorForwarder = new M7.e_2(analyticsConnector);
            AnalyticsMessageListener analyticsMessageListener = new AnalyticsMessageListener();
            if (registerCrashlyticsListener(analyticsConnector, analyticsMessageListener) != null) {
                g_2.f().b("Registered Firebase Analytics listener.");
                M7.d_2 bufferedEventListener = new M7.d_2();
                // Once the swap is done, events are forwarded through M7.c_2, built from the
                // connector forwarder and a 500 millisecond duration.
                M7.c_2 timedEventForwarder = new M7.c_2(analyticsConnectorForwarder, 500, TimeUnit.MILLISECONDS);
                synchronized (this) {
                    // Copies every handler registered before the connector arrived into the new
                    // listener before that listener becomes the sink.
                    Iterator<N7.a_2> it = this.pendingListeners.iterator();
                    while (it.hasNext()) {
                        bufferedEventListener.a(it.next());
                    }
                    analyticsMessageListener.setAppListener(bufferedEventListener);
                    analyticsMessageListener.setCrashlyticsListener(timedEventForwarder);
                    this.eventSink = bufferedEventListener;
                    this.eventForwarder = timedEventForwarder;
                }
                return;
            }
            // When registration fails, the placeholder sink and forwarder stay in place.
            g_2.f().k("Could not register Firebase Analytics listener; a listener is already registered.");
        });
    }
}
