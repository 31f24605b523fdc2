package view.extensions

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * The listener calls onOffsetChanged, which does nothing, so attaching it changes no behavior.
 */
fun AppBarLayout.attachOffsetListener() {
    this.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        appBarLayout.onOffsetChanged(verticalOffset)
    })
}
fun AppBarLayout.onOffsetChanged(verticalOffset: Int) {
    // No-op.
}

/**
 * The bar expands when dragging is allowed and collapses when it is blocked. The drag callback
 * keeps the flag passed on this call.
 */
fun AppBarLayout.setDragEnabled(isDragBlocked: Boolean, animate: Boolean = true) {
    setExpanded(isDragBlocked.not(), animate)
    var layoutParams = this.layoutParams as CoordinatorLayout.LayoutParams
    // A default behavior is installed when none is set, so the cast below never meets null.
    if (layoutParams.behavior == null) layoutParams.behavior = AppBarLayout.Behavior()
    var behavior = layoutParams.behavior as AppBarLayout.Behavior

    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return !isDragBlocked
        }
    })
}
