package app.common;

import android.content.Context;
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

    /** One pulse of the given length, the keypad's touch feedback. */
    public static void vibrate(Vibrator vibrator, Context context, long millis) {
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }
}
