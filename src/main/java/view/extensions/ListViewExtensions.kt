package view.extensions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Hides the view but keeps its place in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Enables the view when the condition holds, disables it otherwise. */
fun View.setEnabledIf(enabled: Boolean) {
    isEnabled = enabled
}

/**
 * Shows the picture at the URL, round, in this image; without a URL the initials stand in its
 * place in the text view.
 */
fun ImageView.loadAvatar(url: String?, initialsView: TextView, initials: String) {
    if (url.isNullOrEmpty()) {
        invisible()
        initialsView.text = initials
        initialsView.show()
        return
    }
    initialsView.invisible()
    show()
    Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(this)
}

/** Shows the view when the condition holds; otherwise hides it but keeps its place. */
fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** Rounds the view's corners by the radius in pixels, clipping its content to the outline. */
fun View.setRoundedCorners(radius: Float) {
    outlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
