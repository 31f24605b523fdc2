package app.windowcompat;

import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

/**
 * Overrides only applyWindow. The apply method is inherited from EdgeToEdgeImpl unchanged.
 */
public final class CutoutEdgeToEdgeStyle extends EdgeToEdgeImpl {
    @Override
    public void applyWindow(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");
        // Applies cutout mode 3 to the window's layout attributes.
        DisplayCutoutHelper.setCutoutMode(window.getAttributes(), 3);
    }
}
