/*
 * Contract for edge-to-edge styles. apply receives both system bar styles, the window, a view and
 * a dark flag for each bar. applyWindow receives only the window.
 */
package app.windowcompat;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

public interface EdgeToEdgeStyle {
    void apply(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    void applyWindow(Window window);
}
