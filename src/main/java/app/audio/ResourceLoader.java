/*
 * Wraps AudioManager focus calls: requestFocus first abandons any held request, then stores and
 * submits the new one, and abandonFocus releases and clears it.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;

import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

/**
 * Holds the one audio focus request of a call, so it can be abandoned later.
 */
public final class ResourceLoader {
    public final AudioManager audioManager;
    public AudioFocusRequestCompat request;

    public ResourceLoader(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public final int requestFocus(AudioFocusRequestCompat focusRequest) {
        abandonFocus();
        // Stored before the result is known, so abandonFocus also releases a request the system
        // did not grant.
        this.request = focusRequest;
        return AudioManagerCompat.requestAudioFocus(audioManager, focusRequest);
    }

    public final void abandonFocus() {
        AudioFocusRequestCompat current = this.request;
        if (current != null) {
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, current);
            // Cleared so a second abandon does nothing.
            this.request = null;
        }
    }
}
