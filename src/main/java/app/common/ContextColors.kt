package app.common

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of a resource, themed on any API level. */
fun Context.getColor2(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
