/*
 * Static default bodies for three CallListener2 callbacks, each taking the listener as _this; none
 * does anything beyond onRegistrationStatus rejecting a null status.
 */
package app.sip.call;

import kotlin.jvm.internal.Intrinsics;

import model.RegistrationStatus;

public abstract class DefaultCallListener {
    public static void onRegistrationStatus(CallListener2 _this, RegistrationStatus regStatus) {
        Intrinsics.checkNotNullParameter(regStatus, "regStatus");
    }

    public static void onReady(CallListener2 _this) {
    }

    public static void onAccountsChanged(CallListener2 _this) {
    }
}
