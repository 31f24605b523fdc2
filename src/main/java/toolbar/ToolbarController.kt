package toolbar

import android.app.Activity
import android.view.ActionMode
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

    /**
     * Replaces the menu, reports its item clicks to the listener and hands the new menu to onMenu
     * (when given) to adjust its items.
     */
    fun inflateMenu(menuRes: Int, listener: Toolbar.OnMenuItemClickListener, onMenu: ((Menu) -> Unit)?) {
        val toolbar = toolbar ?: return
        toolbar.menu.clear()
        toolbar.inflateMenu(menuRes)
        toolbar.setOnMenuItemClickListener(listener)
        onMenu?.invoke(toolbar.menu)
    }

    /** A tap on the navigation icon runs onClick instead of going back. */
    fun setOnNavigationClick(onClick: () -> Unit) = setBackClickListener(onClick)

    /** Inflates the menu with a listener object for its item clicks. */
    fun inflateMenu(menuRes: Int, listener: Toolbar.OnMenuItemClickListener) {
        inflateMenu(menuRes) { listener.onMenuItemClick(it) }
    }

    /** Inflates the menu with a listener object, then lets the caller adjust its items. */
    fun inflate(menuRes: Int, listener: Toolbar.OnMenuItemClickListener, configure: (Menu) -> Unit) {
        inflateMenu(menuRes, listener)
        toolbar?.menu?.let(configure)
    }

    /** Starts an action mode (a search field in the bar, say) over the screen. */
    fun startActionMode(callback: ActionMode.Callback): ActionMode? {
        actionMode = toolbar?.startActionMode(callback)
        return actionMode
    }

    /** Ends the action mode startActionMode began, if any. */
    fun hideProgress() {
        actionMode?.finish()
        actionMode = null
    }

    private var actionMode: ActionMode? = null

    /** The back arrow runs [onBack] instead of the activity's back dispatcher. */
    fun setBackClickListener(onBack: () -> Unit) {
        toolbar?.setNavigationOnClickListener { onBack() }
    }

    /** Drops the menu a screen added, before the next screen comes in. */
    fun reset() {
        toolbar?.menu?.clear()
        toolbar?.setOnMenuItemClickListener(null)
    }

    /** Shows or hides the back arrow, as the tab screens name it. */
    fun setNavigationVisible(visible: Boolean) = setBackButtonVisible(visible)

    /** Puts the menu on the toolbar, its clicks going to the listener; onCreated may adjust its items. */
    fun setMenu(menu: Int, listener: Toolbar.OnMenuItemClickListener, onCreated: (Menu) -> Unit = {}) =
        inflateMenu(menu, listener, onCreated)

    /** The back arrow runs the action instead of going back. */
    fun setOnBackClickListener(action: () -> Unit) = setBackClickListener(action)

    /** Puts the menu on the toolbar; onCreated gets the built menu to keep its items. */
    fun setupMenu(menuRes: Int, onItemClick: (MenuItem?) -> Boolean, onCreated: (Menu) -> Unit) {
        inflateMenu(menuRes, onItemClick)
        toolbar?.menu?.let(onCreated)
    }

    /** Ends the action mode, as the messaging tab names it. */
    fun finishActionMode() = hideProgress()
}
