/*
 * Call states drive the work. INCOMING_INIT opens the media session and starts ringing, and
 * OUTGOING_INIT only opens the session. CONNECTING and CANCELLED stop ringing, CONFIRMED switches
 * to call audio, and ENDED or READY_TO_BE_FREE reset audio and release the session. Two flags keep
 * repeated events from redoing work: audioFocusActive blocks a second session, and ringing blocks
 * restarted playback. Ringing uses a looping MediaPlayer and falls back to a system Ringtone if
 * setup throws. Collaborators arrive by field injection inside the constructor, and their getters
 * throw until then.
 */
package app.call2;

import logging.AppLog;

import androidx.media.AudioFocusRequestCompat;
import app.audio.ResourceLoader;
import app.bluetooth.BluetoothScoController;
import app.bluetooth.GsmUtil;
import app.common.DeviceInfo;
import app.common.VibrationHelper;
import app.resources.BuildVersion;
import app.resources.SystemProperties;

import app.sip.call.CallListener2;
import app.sip.call.DefaultCallListener;
import app.sip.call.PhoneCallRef;
import app.sip.call.PhoneController;
import model.RegistrationStatus;

import com.gartador.sip.ZApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Parcelable;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.media.AudioAttributesCompat;

/**
 * Owns ringing, vibration, the media session, audio focus and audio routing for calls, driven by
 * PhoneController call-state changes and by GsmUtil call-state changes.
 */
public final class MediaManager implements AudioManager.OnAudioFocusChangeListener, CallListener2 {

    public final Context context;
    public final AudioController audioRouter;
    public final Vibrator vibrator;

    /**
     * Set by startMediaSession and cleared by resetAudio, so only the first session-opening state
     * in a call takes effect.
     */
    public boolean audioFocusActive;
    /**
     * Tracks the microphone mute this class last set. startMediaSession and resetAudio put it back
     * to false.
     */
    public boolean muted;

    /**
     * This field and the four below are written by MediaManagerInjector during the component
     * inject call in the constructor. They are read through getters that throw while the field is
     * still null.
     */
    public ResourceLoader audioFocusHelper;
    public BluetoothScoController bluetoothUtil;
    public GsmUtil gsmUtil;
    public PhoneController phoneApp;
    public settings.SettingsGateway settingsGateway;

    public MediaSession mediaSession;

    /**
     * Null unless a ringtone player was created, and stopPlayback releases and clears it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Used only when setting up mediaPlayer throws.
     */
    public Ringtone ringtone;
    /**
     * True from the first startRingtoneAndVibrate until stopRingtoneAndVibrate, which keeps
     * playback from starting twice.
     */
    public boolean ringing;

    public final Function1<Integer, Unit> gsmCallStateCallback;

    public MediaManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.audioRouter = new AudioController(context);
        this.vibrator = DeviceInfo.getVibrator(context);

        // Kept in a field and registered with GsmUtil below, so any nonzero GSM call state then
        // stops ringing.
        this.gsmCallStateCallback = callState -> onGsmCallStateChanged(this, callState);

        // Injection must come before the next two lines, whose getters throw on unset fields.
        ZApp.Companion.getAppComponent().inject(this);

        getGsmUtil().addListener(gsmCallStateCallback);
        getPhoneApp().addObserver(this);

        AppLog.INSTANCE.i("MediaManager::init");
    }

    public final boolean stopRingtoneAndVibrate() {
        AppLog.INSTANCE.i("MediaManager::stopRingtoneAndVibrate");
        // Vibration and playback are always stopped, even when not ringing. The return value only
        // reports whether the ringing flag was cleared.
        this.vibrator.cancel();
        stopPlayback();
        if (!this.ringing) {
            return false;
        }
        this.ringing = false;
        return true;
    }

    public final void toggleMute() {
        this.muted = !this.muted;
        this.audioRouter.setMicrophoneMute(this.muted);
    }

    public final void toggleAudioRoute() {
        if (!this.audioRouter.isSpeakerphoneOn()) {
            // Turning the speaker on first turns Bluetooth SCO off. Turning the speaker off does
            // not turn SCO back on.
            getBluetoothUtil().setScoOn(false);
        }
        this.audioRouter.setSpeakerphoneOn(!this.audioRouter.isSpeakerphoneOn());
    }

    @Override
    public void onRegistrationStatus(RegistrationStatus status) {
        DefaultCallListener.onRegistrationStatus(this, status);
    }

    @Override
    public void onAccountsChanged() {
        DefaultCallListener.onAccountsChanged(this);
    }

    @Override
    public void onReady() {
        DefaultCallListener.onReady(this);
    }

    @Override
    public void onCallStateChanged(PhoneCallRef call) {
        Intrinsics.checkNotNullParameter(call, "call");
        AppLog.INSTANCE.i("MediaManager::notifyCallState: " + call.getCallId() + " " + call.getState());
        switch (call.getState()) {
            case INCOMING_INIT:
                startMediaSession();
                startRingtoneAndVibrate(call.getCalledDid());
                return;
            case OUTGOING_INIT:
                startMediaSession();
                return;
            case CONNECTING:
                stopRingtoneAndVibrate();
                return;
            case CONFIRMED:
                startCallAudio();
                // On CONFIRMED, call audio is set up before ringing stops, and the audio mode
                // moves from 1 to 3.
                stopRingtoneAndVibrate();
                return;
            case CANCELLED:
                stopRingtoneAndVibrate();
                return;
            case ENDED:
            case READY_TO_BE_FREE:
                resetAudio();
                stopRingtoneAndVibrate();
                return;
            default:
                return;
        }
    }

    public final void resetAudio() {
        // Unmutes the same three streams startCallAudio mutes, then undoes the rest of the call
        // setup: SCO, mute, speaker and audio mode 0.
        this.audioRouter.unmuteStream(2);
        this.audioRouter.unmuteStream(5);
        this.audioRouter.unmuteStream(1);
        // Clearing this lets the next call's startMediaSession run again.
        this.audioFocusActive = false;
        getBluetoothUtil().setScoOn(false);
        getBluetoothUtil().stopMonitoring();
        getBluetoothUtil().setConnectionListener(null);
        this.audioRouter.setMicrophoneMute(false);
        this.muted = false;
        this.audioRouter.setSpeakerphoneOn(false);
        this.audioRouter.setAudioMode(0);
        getAudioFocusHelper().abandonFocus();
        // The null check copes with no session ever having been opened.
        MediaSession session = this.mediaSession;
        if (session != null) {
            session.release();
        }
        this.mediaSession = null;
    }

    public final void disableSpeakerphone() {
        this.audioRouter.setSpeakerphoneOn(false);
    }

    public final ResourceLoader getAudioFocusHelper() {
        ResourceLoader resourceLoader = this.audioFocusHelper;
        if (resourceLoader != null) {
            return resourceLoader;
        }
        // Lateinit-style check that throws UninitializedPropertyAccessException when injection has
        // not run, so the return below is never reached. The four getters that follow work the
        // same way.
        Intrinsics.throwUninitializedPropertyAccessException("audioFocusHelper");
        return null;
    }

    public final BluetoothScoController getBluetoothUtil() {
        BluetoothScoController controller = this.bluetoothUtil;
        if (controller != null) {
            return controller;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bluetoothUtil");
        return null;
    }

    public final GsmUtil getGsmUtil() {
        GsmUtil util = this.gsmUtil;
        if (util != null) {
            return util;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gsmUtil");
        return null;
    }

    public final PhoneController getPhoneApp() {
        PhoneController phoneController = this.phoneApp;
        if (phoneController != null) {
            return phoneController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneApp");
        return null;
    }

    public final settings.SettingsGateway getSettingsGateway() {
        settings.SettingsGateway gateway = this.settingsGateway;
        if (gateway != null) {
            return gateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsGateway");
        return null;
    }

    public final void startMediaSession() {
        // Skipped until resetAudio clears the flag, so a repeated session-opening state does not
        // create a second session.
        if (!this.audioFocusActive) {
            this.audioFocusActive = true;
            this.muted = false;
            MediaSession session = new MediaSession(this.context, this.context.getPackageName());
            session.setActive(true);
            this.mediaSession = session;
            MediaSession it = this.mediaSession;
            if (it != null) {
                it.setCallback(new MediaSession.Callback() {
                    @Override
                    public boolean onMediaButtonEvent(Intent intent) {
                        Intrinsics.checkNotNullParameter(intent, "intent");
                        Parcelable extra;
                        // Android 13 and later use the typed extra lookup. Older versions read the
                        // untyped extra and keep it only if it is a KeyEvent.
                        if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                            extra = intent.getParcelableExtra("android.intent.extra.KEY_EVENT", KeyEvent.class);
                        } else {
                            Parcelable rawExtra = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                            extra = (KeyEvent) (!(rawExtra instanceof KeyEvent) ? null : rawExtra);
                        }
                        KeyEvent event = (KeyEvent) extra;
                        if (event != null) {
                            AppLog.INSTANCE.i("onMediaButtonEvent: keyAction: " + event.getAction() + " " + event.getKeyCode());
                            // Key up of play, pause or play/pause on a headset
                            if (event.getAction() == 1
                                    && (event.getKeyCode() == 126 || event.getKeyCode() == 127 || event.getKeyCode() == 85)) {
                                getPhoneApp().handleMediaButton();
                                // Returning true consumes the event, and every other event falls
                                // through to the default handling.
                                return true;
                            }
                        }
                        return super.onMediaButtonEvent(intent);
                    }
                });
            }
            getBluetoothUtil().startMonitoring();
            getBluetoothUtil().setConnectionListener(() -> onBluetoothConnectionChanged(this));
            this.audioRouter.setMicrophoneMute(false);
            AudioAttributesCompat audioAttrs = new AudioAttributesCompat.Builder().setUsage(2).setContentType(1).build();
            AudioFocusRequestCompat.Builder builder = new AudioFocusRequestCompat.Builder(1);
            builder.setOnAudioFocusChangeListener(this);
            builder.setAudioAttributes(audioAttrs);
            // Focus changes are delivered to onAudioFocusChange.
            getAudioFocusHelper().requestFocus(builder.build());
        }
    }

    public static final Unit onBluetoothConnectionChanged(MediaManager manager) {
        if (manager.getBluetoothUtil().isScoReady()) {
            manager.getBluetoothUtil().setScoOn(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Focus changes are ignored here. GSM call-state changes arrive through onGsmCallStateChanged instead.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    /**
     * Adapts the Function1 callback to the instance method and returns Unit for Kotlin.
     */
    public static final Unit onGsmCallStateChanged(MediaManager manager, int state) {
        manager.stopRingingIfGsmCallActive(state);
        return Unit.INSTANCE;
    }

    public final void startCallAudio() {
        this.audioRouter.muteStream(2);
        this.audioRouter.muteStream(5);
        this.audioRouter.muteStream(1);
        // The mode is only set when it differs, so repeated CONFIRMED events do not reissue it.
        if (this.audioRouter.getAudioMode() != 3) {
            this.audioRouter.setAudioMode(3);
        }
        // If SCO is not ready yet, the call stays on its current route.
        if (getBluetoothUtil().isScoReady() && !getBluetoothUtil().isScoActive()) {
            getBluetoothUtil().setScoOn(true);
        }
    }

    public static int getSettingIntWithDefault(MediaManager mediaManager, String name, int defaultValue, int mask, Object marker) {
        // Default-argument bridge in which bit 2 of mask replaces defaultValue with 0. For
        // example, mask 2 with default 5 reads with default 0, while mask 0 keeps 5.
        if ((mask & 2) != 0) {
            defaultValue = 0;
        }
        return mediaManager.getSettingInt(name, defaultValue);
    }

    public final int getSettingInt(String settingsName, int defaultSetting) {
        // Returns defaultSetting when the system setting is absent.
        return Settings.System.getInt(this.context.getContentResolver(), settingsName, defaultSetting);
    }

    public final boolean isPlaying() {
        boolean z;
        try {
            if (this.mediaPlayer != null) {
                MediaPlayer player = this.mediaPlayer;
                if (player.isPlaying()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            z = false;
        }
        return z;
    }

    /**
     * Any nonzero GSM call state stops ringing. A state of 0 changes nothing.
     */
    public final void stopRingingIfGsmCallActive(int callState) {
        if (callState != 0) {
            stopRingtoneAndVibrate();
        }
    }

    public final void playRingtone(String calledDid) {
        String ringtoneDid = getSettingsGateway().getRingtoneUri(calledDid);
        String defaultRingtone = getSettingsGateway().getDefaultRingtoneUri();
        // The per-DID URI wins, then the stored default URI, then the system default from
        // RingtoneManager. For example, with no DID URI but a stored default, the parsed stored
        // default is used.
        Uri uri = RingtoneManager.getDefaultUri(1);
        if (ringtoneDid != null) {
            uri = Uri.parse(getSettingsGateway().getRingtoneUri(calledDid));
        } else if (defaultRingtone != null) {
            uri = Uri.parse(getSettingsGateway().getDefaultRingtoneUri());
        }
        // Plays only when the ringer mode equals 2 and no player is already running.
        if (this.audioRouter.getRingerMode() == 2 && !isPlaying()) {
            try {
                MediaPlayer player = new MediaPlayer();
                this.mediaPlayer = player;
                player.setAudioAttributes(new AudioAttributes.Builder().setUsage(6).setLegacyStreamType(2).build());
                player.setDataSource(this.context, uri);
                player.setLooping(true);
                player.prepare();
                player.start();
            } catch (Exception ex) {
                ex.printStackTrace();
                // A player that failed stays in mediaPlayer until stopPlayback releases it. The
                // fallback is the system default ringtone, started only if it is not already
                // playing.
                this.ringtone = RingtoneManager.getRingtone(this.context, RingtoneManager.getDefaultUri(1));
                Ringtone currentRingtone = this.ringtone;
                if ((currentRingtone == null || !currentRingtone.isPlaying()) && (currentRingtone = this.ringtone) != null) {
                    currentRingtone.play();
                }
            }
        }
    }

    public final void stopPlayback() {
        // stop runs only on a playing player, but release and clearing always run, so repeated
        // calls leave both fields null.
        if (isPlaying()) {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.stop();
            }
        }
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.release();
        }
        this.mediaPlayer = null;
        Ringtone currentRingtone = this.ringtone;
        if (currentRingtone != null) {
            currentRingtone.stop();
        }
        this.ringtone = null;
    }

    public final boolean shouldVibrate() {
        boolean vibrateWhenRinging = false;
        if (Settings.System.getInt(this.context.getContentResolver(), "vibrate_when_ringing", 0) == 1) {
            vibrateWhenRinging = true;
        }
        AppLog.INSTANCE.i("audioManager.ringerMode: " + this.audioRouter.getRingerMode());
        AppLog.INSTANCE.i("Compatibility.isXiaomiMiUi(): " + SystemProperties.INSTANCE.isMiui());
        AppLog.INSTANCE.i("VIBRATE_WHEN_RINGING: " + vibrateWhenRinging);
        AppLog.INSTANCE.i("vibrate_in_silent: " + getSettingIntWithDefault(this, "vibrate_in_silent", 0, 2, (Object) null));
        AppLog.INSTANCE.i("vibrate_in_normal: " + getSettingIntWithDefault(this, "vibrate_in_normal", 0, 2, (Object) null));
        // Marshmallow or later with isMiui() true uses shouldVibrateForRinger. Marshmallow or
        // later otherwise uses vibrate_when_ringing, and earlier versions always vibrate. The
        // values logged above do not affect the result.
        if (BuildVersion.INSTANCE.isMarshmallowOrLater() && SystemProperties.INSTANCE.isMiui()) {
            return shouldVibrateForRinger();
        }
        if (BuildVersion.INSTANCE.isMarshmallowOrLater()) {
            return vibrateWhenRinging;
        }
        return true;
    }

    public final boolean shouldVibrateForRinger() {
        boolean vibrateWhenRinging = Settings.System.getInt(this.context.getContentResolver(), "vibrate_when_ringing", 0) == 1;
        // Ringer mode 2 checks vibrate_in_normal, and any other mode checks vibrate_in_silent.
        // Either way, vibrate_when_ringing set to 1 also yields true, so mode 2 with
        // vibrate_in_normal 0 and vibrate_when_ringing 1 returns true.
        return ((this.audioRouter.getRingerMode() == 2 ? getSettingIntWithDefault(this, "vibrate_in_normal", 0, 2, (Object) null) == 1 : getSettingIntWithDefault(this, "vibrate_in_silent", 0, 2, (Object) null) == 1)) || vibrateWhenRinging;
    }

    public final boolean isSpeakerOn() {
        return this.audioRouter.isSpeakerphoneOn();
    }

    public final void startRingtoneAndVibrate(String calledDid) {
        Intrinsics.checkNotNullParameter(calledDid, "calledDid");
        AppLog.INSTANCE.i("MediaManager::startRingtoneAndVibrate");
        // Only the first call per ringing period sets audio mode 1 and starts playback. Later
        // calls skip this but still reach the vibration step.
        if (!this.ringing) {
            this.ringing = true;
            this.audioRouter.setAudioMode(1);
            playRingtone(calledDid);
        }
        // Any running vibration is cancelled before the pattern starts again.
        this.vibrator.cancel();
        // There is no vibration at ringer mode 0, and on Android 13 and later shouldVibrate is not
        // consulted.
        if (this.audioRouter.getRingerMode() != 0 && (BuildVersion.INSTANCE.isAndroid13OrLater() || shouldVibrate())) {
            VibrationHelper.vibrate(this.vibrator, new long[]{0, 1000, 1000});
        }
    }
}
