/*
 * Copies each dependency the component has built into a field of an existing PhoneController, one
 * static setter per field. The setters keep no state and check nothing. Each only writes, so a
 * later call for the same field replaces the earlier value, and a null is stored as given. The
 * field a value lands in is fixed by the method body; for example, a CallBridge goes into dndUtil.
 */
package app.sip.call;

import analytics.Repository;
import app.bluetooth.CallBridge;
import app.bluetooth.GsmUtil;
import app.push.PushTokenManager;
import network.Connectivity;
import settings.SettingsGateway;

/**
 * Sets the injected fields of PhoneController; the component calls these after building their values.
 */
public abstract class PhoneControllerInjector {
    public static void injectGsmUtil(PhoneController target, GsmUtil value) {
        target.gsmUtil = value;
    }

    public static void injectConnectivity(PhoneController target, Connectivity value) {
        target.connectivity = value;
    }

    public static void injectCallEventTracker(PhoneController target, Repository value) {
        target.callAnalyticsController = value;
    }

    public static void injectSipSettings(PhoneController target, SettingsGateway value) {
        target.settings = value;
    }

    public static void injectCallBridge(PhoneController target, CallBridge value) {
        target.dndUtil = value;
    }

    public static void injectPushTokenManager(PhoneController target, PushTokenManager value) {
        target.tokenManager = value;
    }
}
