package app.sip;

/**
 * Receives per-call media events and media status changes.
 */
public interface CallMediaListener {
    void onMediaEvent(PjCall call, int type, CachedCallInfo callInfo);
    void onMediaStatus(PjCall call, int state);
}
