/*
 * Callback contract for account changes, readiness, call state updates and registration status
 * reports.
 */
package app.sip.call;

import model.RegistrationStatus;

public interface CallListener2 {
    void onAccountsChanged();

    void onReady();

    void onCallStateChanged(PhoneCallRef phoneCallRef);

    void onRegistrationStatus(RegistrationStatus regStatus);
}
