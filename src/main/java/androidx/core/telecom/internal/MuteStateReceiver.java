/*
 * Listens for the system microphone-mute broadcast, reads the current mute state from AudioManager
 * and reports it to the listener, if one is set.
 */
package androidx.core.telecom.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import unnamed.MuteListener;

public final class MuteStateReceiver extends BroadcastReceiver {
    @Nullable public MuteListener listener;

    public MuteStateReceiver(@NonNull MuteListener muteListener) {
        Objects.requireNonNull(muteListener);
        this.listener = muteListener;
    }

    /**
     * With this constructor listener stays null, so mute changes are read but never reported.
     */
    public MuteStateReceiver() {}

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if ("android.media.action.MICROPHONE_MUTE_CHANGED".equals(action)) {
            // "audio" is the audio service name; a null context fails requireNonNull even when no
            // listener is set.
            AudioManager audioManager = (AudioManager) (context == null ? null : context.getSystemService("audio"));
            Objects.requireNonNull(audioManager);
            AudioManager audioManager2 = audioManager;
            MuteListener muteListener = this.listener;
            if (muteListener != null) {
                Objects.requireNonNull(muteListener);
                // The value reported is the state at delivery time, read from AudioManager rather
                // than from the intent.
                muteListener.onMuteChanged(audioManager2.isMicrophoneMute());
            }
        }
    }
}
