/*
 * Declares two callbacks: one for a call's state changes, which also carries cached call info, and
 * one for its media state.
 */
package app.sip;

public interface CallMediaListener {
    void onCallState(PjCall call, int type, CachedCallInfo callInfo);
    void onCallMediaState(PjCall call, int state);
}
