package toolbar

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Drives the screen's Toolbar: title, back arrow (back goes to the activity's back dispatcher)
 * and a menu. attach() or setupToolbar() must run before the other calls reach a toolbar.
 */
class ToolbarController {
    var toolbar: Toolbar? = null
        private set

    val menu: Menu? get() = toolbar?.menu

    fun attach(activity: Activity, toolbarId: Int) {
        setupToolbar(activity, activity.findViewById(toolbarId))
    }

    fun setupToolbar(activity: Activity, toolbar: Toolbar) {
        this.toolbar = toolbar
        toolbar.setNavigationOnClickListener {
            (activity as? AppCompatActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.finish()
        }
        setBackButtonVisible(true)
    }

    fun setTitle(title: CharSequence?) {
        toolbar?.title = title
    }

    fun setBackButtonVisible(visible: Boolean) {
        val toolbar = toolbar ?: return
        if (visible) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        } else {
            toolbar.navigationIcon = null
        }
    }

    fun inflateMenu(menuRes: Int, onItemClick: (MenuItem?) -> Boolean) {
        val toolbar = toolbar ?: return
        toolbar.menu.clear()
        toolbar.inflateMenu(menuRes)
        toolbar.setOnMenuItemClickListener { onItemClick(it) }
    }

    /** Drops the menu a screen added, before the next screen comes in. */
    fun reset() {
        toolbar?.menu?.clear()
        toolbar?.setOnMenuItemClickListener(null)
    }

    /** Shows or hides the back arrow, as the tab screens name it. */
    fun setNavigationVisible(visible: Boolean) = setBackButtonVisible(visible)

    /** Puts the menu on the toolbar, its clicks going to the listener; onCreated may adjust its items. */
    fun setMenu(menu: Int, listener: Toolbar.OnMenuItemClickListener, onCreated: (Menu) -> Unit = {}) {
        val toolbar = toolbar ?: return
        toolbar.menu.clear()
        toolbar.inflateMenu(menu)
        toolbar.setOnMenuItemClickListener(listener)
        onCreated(toolbar.menu)
    }

    /** The back arrow runs the action instead of going back. */
    fun setOnBackClickListener(action: () -> Unit) {
        toolbar?.setNavigationOnClickListener { action() }
    }

    /** Puts the menu on the toolbar; onCreated gets the built menu to keep its items. */
    fun setupMenu(menuRes: Int, onItemClick: (MenuItem?) -> Boolean, onCreated: (Menu) -> Unit) {
        inflateMenu(menuRes, onItemClick)
        toolbar?.menu?.let(onCreated)
    }

    private var actionMode: android.view.ActionMode? = null

    /** Starts a contextual action mode over the toolbar. */
    fun startActionMode(callback: android.view.ActionMode.Callback) {
        actionMode = toolbar?.startActionMode(callback)
    }

    fun finishActionMode() {
        actionMode?.finish()
        actionMode = null
    }
}
