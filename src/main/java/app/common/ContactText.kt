@file:JvmName("ContactText")

package app.common

import android.content.Context
import androidx.core.content.ContextCompat

/** The number as shown in lists: as stored, trimmed. */
fun String.formatNumber(): String = AccountLookup.formattedNumber(this)

/** A contact with no name to show (empty or blank). */
fun String.isEmptyName(): Boolean = isBlank()

/** A query that is a phone number: digits with an optional leading plus and separators. */
fun String.isNumberQuery(): Boolean {
    val text = trim()
    return text.isNotEmpty() && text.any { it.isDigit() } && text.all { it.isDigit() || it in "+-() " }
}

/** The colour of the resource, for this context's theme. */
fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
