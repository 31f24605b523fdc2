/*
 * Receives a SipCall's state, media, mute and hold change notifications.
 */
package app.sip.call;

public interface CallListener {
    void onStateChanged(SipCall call, PhoneCallRef info);

    void onMediaStateChanged(SipCall call);

    void onMuteChanged(SipCall call, boolean active);

    void onHoldChanged(SipCall call, boolean active);
}
