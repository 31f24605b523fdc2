/*
 * Tracks Bluetooth SCO call audio and turns it on or off. startMonitoring registers one receiver
 * for SCO state and headset connection broadcasts. Each SCO broadcast updates the cached scoState
 * and goes to the SCO listeners, and every broadcast of either kind then calls the connection
 * listener. isScoReady looks for a SCO output device, isScoActive combines the cached state with
 * AudioManager's flag, and setScoOn drives SCO directly.
 */
package app.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.bluetooth.BluetoothHeadset;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import app.permission.PermissionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

/**
 * Bluetooth SCO audio for calls: watches the SCO state while monitoring, and switches SCO on or
 * off through AudioManager.
 */
public final class BluetoothScoController {
    public final Context context;
    public final AudioManager audioManager;
    public final PermissionManager permissionHolder;
    public Function0<Unit> connectionListener;
    /**
     * Starts as disconnected and changes only in the receiver, so it only moves between
     * startMonitoring and stopMonitoring.
     */
    public int scoState = AudioManager.SCO_AUDIO_STATE_DISCONNECTED;
    public boolean monitoring;
    public final List<Function1<Integer, Unit>> scoListeners = new ArrayList<>();
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
                // A broadcast without the extra counts as disconnected.
                scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                // Iterates over a copy, so a listener may add listeners during the callback
                // without a ConcurrentModificationException.
                for (Function1<Integer, Unit> scoListener : new ArrayList<>(scoListeners)) {
                    scoListener.invoke(scoState);
                }
            }
            // Read once into a local, so the null check and the call use the same listener.
            Function0<Unit> listener = connectionListener;
            if (listener != null) {
                listener.invoke();
            }
        }
    };

    public BluetoothScoController(Context context, PermissionManager permissionHolder) {
        this.context = context;
        this.permissionHolder = permissionHolder;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Called with the new SCO audio state on each SCO state broadcast. */
    public final void addScoListener(Function1<Integer, Unit> listener) {
        scoListeners.add(listener);
    }

    public final int getScoState() {
        return scoState;
    }

    /** Called at once with whether a SCO headset is there to take the audio. */
    public final void addListener(Function1<Boolean, Unit> listener) {
        // The listener is called once and not kept, so it hears nothing when a headset later comes
        // or goes.
        listener.invoke(isScoReady());
    }

    public final void setConnectionListener(Function0<Unit> listener) {
        this.connectionListener = listener;
    }

    public final void startMonitoring() {
        // The flag makes repeated calls harmless. The receiver is registered once, and
        // stopMonitoring unregisters only after a registration, avoiding the
        // IllegalArgumentException that unregisterReceiver throws for an unknown receiver.
        if (!monitoring) {
            monitoring = true;
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            context.registerReceiver(receiver, filter);
        }
    }

    public final void stopMonitoring() {
        if (monitoring) {
            monitoring = false;
            context.unregisterReceiver(receiver);
        }
    }

    /** A Bluetooth headset that can carry call audio (SCO) is connected. */
    public final boolean isScoReady() {
        // Looks only at output devices. With no device of type Bluetooth SCO, or no devices at
        // all, the result is false.
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return true;
            }
        }
        return false;
    }

    public final boolean isScoActive() {
        // True if the last broadcast said connected or AudioManager reports SCO on, so it can be
        // true before any broadcast arrives.
        return scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED || audioManager.isBluetoothScoOn();
    }

    public final void setScoOn(boolean on) {
        // Turning on starts the SCO link before routing audio to it; turning off drops the routing
        // first, then the link.
        if (on) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        } else {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
    }
}
