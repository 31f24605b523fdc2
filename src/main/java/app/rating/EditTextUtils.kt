package app.rating

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Shows and hides the soft keyboard.
 */
object EditTextUtils {
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Tells the listener when the field starts (true) or stops (false) being edited, so a form can
     * make room for the keyboard.
     */
    fun addTextChangeListener(editText: EditText, listener: (Boolean) -> Unit) {
        editText.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }
}
