@file:JvmName("EditTextExtensions")

package view.extensions

import android.widget.EditText

/** The lower end of the selection (the caret when nothing is selected). */
fun EditText.selectionStart(): Int = minOf(selectionStart, selectionEnd)

/** The upper end of the selection (the caret when nothing is selected). */
fun EditText.selectionEnd(): Int = maxOf(selectionStart, selectionEnd)
