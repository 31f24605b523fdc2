/*
 * Wraps the AudioManager fetched from the Context once at construction. Each method forwards a
 * single call and keeps no state of its own.
 */
package app.call2;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio routing for calls over the system AudioManager: mode, speaker, microphone, stream mutes.
 */
public final class AudioController {
    public final AudioManager audioManager;

    public AudioController(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public final void setMicrophoneMute(boolean mute) {
        audioManager.setMicrophoneMute(mute);
    }

    public final boolean isSpeakerphoneOn() {
        return audioManager.isSpeakerphoneOn();
    }

    public final void setSpeakerphoneOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
    }

    /**
     * Flags 0 means no volume panel is shown for the change. unmuteStream undoes the mute on the
     * same stream.
     */
    public final void muteStream(int stream) {
        audioManager.adjustStreamVolume(stream, AudioManager.ADJUST_MUTE, 0);
    }

    public final void unmuteStream(int stream) {
        audioManager.adjustStreamVolume(stream, AudioManager.ADJUST_UNMUTE, 0);
    }

    public final int getAudioMode() {
        return audioManager.getMode();
    }

    public final void setAudioMode(int mode) {
        audioManager.setMode(mode);
    }

    /**
     * The ringer mode is only read here and never set.
     */
    public final int getRingerMode() {
        return audioManager.getRingerMode();
    }
}
