/*
 * Static fallback bodies for the GlowPadView.OnTriggerListener callbacks, each taking the listener
 * as its first argument. Every onX method has an empty body, and each invokeX method forwards its
 * arguments unchanged to the matching onX method, so calling any of them has no effect. A static
 * initializer reads the interface's Companion, which initializes OnTriggerListener as part of
 * initializing this class.
 */
package com.gartador.sip.ui.common.widget.glowpad;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Default no-op implementations of the {@link GlowPadView.OnTriggerListener} callbacks.
 */
public abstract class OnTriggerListenerDefaults {

    static {
        // Reading this non-constant static field forces the interface to be initialized first.
        GlowPadView.OnTriggerListener.Companion companion = GlowPadView.OnTriggerListener.Companion;
    }

    /**
     * The listener, view and direction arguments are ignored, and nothing is reported.
     */
    public static void onGrabbed(GlowPadView.OnTriggerListener targetsListeners, @NotNull View v, int direction) {
    }

    public static void onReleased(GlowPadView.OnTriggerListener targetsListeners, @NotNull View v, int direction) {
    }

    public static void onTrigger(GlowPadView.OnTriggerListener targetsListeners, @NotNull View v, int target) {
    }

    public static void onGrabbedStateChange(GlowPadView.OnTriggerListener targetsListeners, @NotNull View v, int direction) {
    }

    public static void onFinishFinalAnimation(GlowPadView.OnTriggerListener targetsListeners) {
    }

    /**
     * The invoke forms add no behaviour of their own, so changing an onX body changes what its
     * invokeX counterpart does.
     */
    public static void invokeOnFinishFinalAnimation(GlowPadView.OnTriggerListener targetsListeners) {
        onFinishFinalAnimation(targetsListeners);
    }

    public static void invokeOnGrabbed(GlowPadView.OnTriggerListener targetsListeners, View v, int direction) {
        onGrabbed(targetsListeners, v, direction);
    }

    public static void invokeOnReleased(GlowPadView.OnTriggerListener targetsListeners, View v, int direction) {
        onReleased(targetsListeners, v, direction);
    }

    public static void invokeOnTrigger(GlowPadView.OnTriggerListener targetsListeners, View v, int target) {
        onTrigger(targetsListeners, v, target);
    }

    public static void invokeOnGrabbedStateChange(GlowPadView.OnTriggerListener targetsListeners, View v, int direction) {
        onGrabbedStateChange(targetsListeners, v, direction);
    }
}
