/*
 * Base for edge-to-edge styles whose applyWindow only rejects a null window and leaves it
 * unchanged.
 */
package app.windowcompat;

import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseEdgeToEdgeStyle implements EdgeToEdgeStyle {
    @Override
    public void applyWindow(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");
    }
}
