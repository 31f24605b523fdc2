package unnamed;

/** Told the microphone's mute state when it changes. */
public interface MuteListener {
    void onMuteChanged(boolean muted);
}
