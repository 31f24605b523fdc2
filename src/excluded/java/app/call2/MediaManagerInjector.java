package app.call2;

import app.audio.ResourceLoader;
import app.bluetooth.BluetoothScoController;
import app.bluetooth.GsmUtil;
import app.settings.SettingsGateway;
import app.sip.call.PhoneController;

/**
 * Each setter writes one injected MediaManager field. The MediaManager getters throw until the
 * matching setter has run.
 */
public abstract class MediaManagerInjector {

    public static void setAudioFocusHelper(MediaManager mediaManager, ResourceLoader value) {
        mediaManager.audioFocusHelper = value;
    }

    public static void setBluetoothUtil(MediaManager mediaManager, BluetoothScoController value) {
        mediaManager.bluetoothUtil = value;
    }

    public static void setGsmUtil(MediaManager mediaManager, GsmUtil value) {
        mediaManager.gsmUtil = value;
    }

    public static void setPhoneApp(MediaManager mediaManager, PhoneController value) {
        mediaManager.phoneApp = value;
    }

    public static void setSettingsGateway(MediaManager mediaManager, SettingsGateway value) {
        mediaManager.settingsGateway = value;
    }

}
