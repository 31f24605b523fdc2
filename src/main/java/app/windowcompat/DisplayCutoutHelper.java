package app.windowcompat;

import android.view.WindowManager;

/** Sets how a window's content lays out around a display cutout. */
public final class DisplayCutoutHelper {
    private DisplayCutoutHelper() {
    }

    public static void setCutoutMode(WindowManager.LayoutParams attributes, int mode) {
        attributes.layoutInDisplayCutoutMode = mode;
    }
}
