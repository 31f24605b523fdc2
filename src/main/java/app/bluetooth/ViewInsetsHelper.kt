package app.bluetooth

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Wraps a screen's view in a frame that pads it by the system bars, so edge-to-edge content stays
 * clear of the status and navigation bars.
 */
object ViewInsetsHelper {
    fun createLayout(context: Context, view: View, statusBar: Boolean, navigationBar: Boolean, decorView: View): View {
        val frame = FrameLayout(context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frame.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ViewCompat.setOnApplyWindowInsetsListener(frame) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, if (statusBar) bars.top else 0, bars.right, if (navigationBar) bars.bottom else 0)
            insets
        }
        return frame
    }
}
