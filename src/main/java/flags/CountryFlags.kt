package flags

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Country flags, drawn from the drawables named flag_<iso code>; null for a country without one. */
object CountryFlags {
    @JvmStatic
    fun getFlag(context: Context, iso: String): Drawable? {
        val id = context.resources.getIdentifier("flag_$iso", "drawable", context.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }
}
