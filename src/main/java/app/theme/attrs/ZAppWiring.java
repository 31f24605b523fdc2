/*
 * Static setters that store a MissedCallNotifier and a TokenManager into fields of a ZApp; neither
 * one checks for null.
 */
package app.theme.attrs;

import com.gartador.sip.ZApp;

import app.call2.MissedCallNotifier;

import app.push.TokenManager;

public abstract class ZAppWiring {
    public static void bindRegistry(ZApp app, MissedCallNotifier callNotifier) {
        app.sipEngine = callNotifier;
    }

    public static void bindEngine(ZApp app, TokenManager tokenManager) {
        app.tokenManager = tokenManager;
    }
}
