package app.sip.call;

import ac.Intrinsics;

import model.RegistrationStatus;

/**
 * Empty fallbacks for three CallListener2 methods. onCallUpdate has no fallback here.
 */
public abstract class DefaultCallListener {
    public static void onRegistrationStatus(CallListener2 _this, RegistrationStatus regStatus) {
        Intrinsics.f(regStatus, "regStatus");
    }

    public static void onCallStart(CallListener2 _this) {
    }

    public static void onCallEnd(CallListener2 _this) {
    }
}
