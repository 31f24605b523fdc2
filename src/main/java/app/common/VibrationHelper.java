package app.common;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Repeating vibration pattern for ringing.
 */
public final class VibrationHelper {
    private VibrationHelper() {
    }

    /** Plays the pattern (off, on, off, ... in ms) in a loop until the vibrator is cancelled. */
    public static void vibrate(Vibrator vibrator, long[] pattern) {
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0));
        } else {
            vibrator.vibrate(pattern, 0);
        }
    }
}
