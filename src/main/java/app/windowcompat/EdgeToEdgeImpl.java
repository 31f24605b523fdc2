/*
 * Makes a window draw edge to edge behind transparent status and navigation bars, and picks the
 * bar icon shade from the two darkness flags.
 */
package app.windowcompat;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Draws behind transparent system bars, with light or dark bar icons as the caller asks. */
public class EdgeToEdgeImpl extends BaseEdgeToEdgeStyle {
    @Override
    public void apply(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // Turning off decor fitting lets content lay out under both system bars. Both bars are
        // then made transparent so that this content shows through.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        // A light appearance means dark icons. So a dark bar (true) gets light icons and a light
        // bar (false) gets dark ones.
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
