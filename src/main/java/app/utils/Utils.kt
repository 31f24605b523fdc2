package app.utils

import android.content.Context
import androidx.core.content.ContextCompat

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** A text is valid when it is neither null nor empty. */
val CharSequence?.isValid: Boolean
    get() = !isNullOrEmpty()
