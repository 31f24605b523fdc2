package app.sip.call;

import model.RegistrationStatus;

public interface CallListener2 {
    void onCallEnd();

    void onCallStart();

    /**
     * Each PhoneCallRef is a snapshot whose fields are final.
     */
    void onCallUpdate(PhoneCallRef phoneCallRef);

    void onRegistrationStatus(RegistrationStatus regStatus);
}
