/*
 * Reads the phone's call state on demand and passes changes to registered listeners. The first
 * addListener starts a TelephonyManager call-state listener, and removing the last listener stops
 * it, so the system callback runs only while someone is listening.
 */
package app.bluetooth;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import settings.SettingsGateway;
import kotlin.jvm.functions.Function1;

/**
 * The GSM call state (TelephonyManager.CALL_STATE_*): read on demand, and passed to listeners
 * when it changes.
 */
public final class GsmUtil {
    public final Context context;
    public final SettingsGateway settingsGateway;
    public final List<Function1<Integer, Unit>> listeners = new ArrayList<>();
    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Iterates over a copy, so a listener may remove itself during the callback.
            for (Function1<Integer, Unit> listener : new ArrayList<>(listeners)) {
                listener.invoke(state);
            }
        }
    };

    public GsmUtil(Context context, SettingsGateway settingsGateway) {
        this.context = context;
        this.settingsGateway = settingsGateway;
    }

    public final TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public final int getCallState() {
        try {
            return getTelephonyManager().getCallState();
        } catch (SecurityException e) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
    }

    public final void addListener(Function1<Integer, Unit> listener) {
        // Registers with TelephonyManager only on the change from no listeners to one. Adding the
        // same listener twice keeps two entries, and each is called.
        if (listeners.isEmpty()) {
            getTelephonyManager().listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        listeners.add(listener);
    }

    public final void removeListener(Function1<Integer, Unit> listener) {
        // Removes one matching entry. The system listener is turned off when the list becomes
        // empty, and also when removing from a list that was already empty.
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            getTelephonyManager().listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
