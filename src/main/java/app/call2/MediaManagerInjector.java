/*
 * Static setters that fill MediaManager's injected fields, one field each, with no null checks.
 * Until they run, MediaManager's getters for those fields throw. Two names differ from their
 * fields: injectAudioFocus writes audioFocusHelper and injectSipSettings writes settingsGateway.
 */
package app.call2;

import app.audio.ResourceLoader;
import app.bluetooth.BluetoothScoController;
import app.bluetooth.GsmUtil;

import app.sip.call.PhoneController;

public abstract class MediaManagerInjector {

    public static void injectAudioFocus(MediaManager mediaManager, ResourceLoader value) {
        mediaManager.audioFocusHelper = value;
    }

    public static void injectBluetoothScoController(MediaManager mediaManager, BluetoothScoController value) {
        mediaManager.bluetoothUtil = value;
    }

    public static void injectGsmUtil(MediaManager mediaManager, GsmUtil value) {
        mediaManager.gsmUtil = value;
    }

    public static void injectPhoneController(MediaManager mediaManager, PhoneController value) {
        mediaManager.phoneApp = value;
    }

    public static void injectSipSettings(MediaManager mediaManager, settings.SettingsGateway value) {
        mediaManager.settingsGateway = value;
    }

}
