/*
 * Publishes the current call durations as a map through a BehaviorSubject that starts out holding
 * an empty map, so a new subscriber always receives a value at once. scheduleCheck drives a
 * self-repeating poll on the main-thread handler. Each poll asks the phone client for durations
 * only while it is connected and pushes the answer into the subject. reset cancels the loop and
 * publishes the empty map again.
 */
package app.call;

import android.os.Handler;
import android.os.Looper;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class CallStateMonitor {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final io.reactivex.rxjava3.subjects.BehaviorSubject statusSubject;

    public final Map statusMap = MapsKt.emptyMap();

    public final io.reactivex.rxjava3.subjects.BehaviorSubject getStatusSubject() {
        return statusSubject;
    }

    public SipServiceClient phoneClient;
    public final SipServiceClient getPhoneClient() {
        return this.phoneClient;
    }

    public CallStateMonitor() {
        this.statusSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(this.statusMap);
        ZApp.Companion.getAppComponent().inject(this);
    }

    // Polls the call durations once a second until reset() is called.
    public final void scheduleCheck() {
        // The first poll runs one second after the call, not immediately. Each run posts the next
        // one, so calling scheduleCheck twice starts two loops until reset.
        handler.postDelayed((Runnable)(new Runnable() {
            public final void run() {
                CallStateMonitor.this.pollCallStatus();
                CallStateMonitor.this.scheduleCheck();
            }
        }), (long)1000);
    }

    public final void reset() {
        // Passing null removes every pending callback on this handler, which stops the loop.
        handler.removeCallbacksAndMessages((Object)null);
        statusSubject.onNext(statusMap);
    }

    public final void pollCallStatus() {
        // When not connected nothing is emitted, so subscribers keep the previous durations.
        if(getPhoneClient().isConnected()) {
            getPhoneClient().queryDurations(it -> {
                statusSubject.onNext((Map) it);
                return Unit.INSTANCE;
            });
        }

    }

}
