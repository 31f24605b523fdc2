/*
 * Writes dependencies the component has built into the fields of a SipHome, one static setter per
 * field, with no state and no checks. Calling a setter twice keeps the last value. The body, not
 * the method name, decides the target field: a TelephonyAdapter is stored in appEvents and a
 * CallLogSync in rateAppManager.
 */
package app.sip.home;

import app.account.gateway.AccountRepository;
import app.call2.MissedCallNotifier;
import app.callsync.CallLogSync;
import app.messaging2.ApiGateway;
import com.gartador.sip.ui.SipHome;
import deeplink.TelephonyAdapter;

/**
 * Sets the injected fields of SipHome; the component calls these after building their values.
 */
public abstract class SipHomeInjector {
    public static void injectMissedCallNotifier(SipHome target, MissedCallNotifier value) {
        target.missedCallNotifier = value;
    }

    public static void injectAppEvents(SipHome target, TelephonyAdapter value) {
        target.appEvents = value;
    }

    public static void injectAccountRepository(SipHome target, AccountRepository value) {
        target.accountRepository = value;
    }

    public static void injectApiGateway(SipHome target, ApiGateway value) {
        target.apiGateway = value;
    }

    public static void injectRateAppManager(SipHome target, CallLogSync value) {
        target.rateAppManager = value;
    }
}
