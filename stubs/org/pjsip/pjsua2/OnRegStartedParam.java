// Stand-in for pjsua2 (native SIP stack): argument of Account.onRegStarted; renew is false for an unregistration.
package org.pjsip.pjsua2;

public class OnRegStartedParam {
    private final boolean renew;

    OnRegStartedParam(boolean renew) { this.renew = renew; }

    public boolean getRenew() { return renew; }
}
