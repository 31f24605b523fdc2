package view.extensions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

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

/** A save button while its request runs: disabled and dimmed, so it is not sent twice. */
fun com.google.android.material.floatingactionbutton.FloatingActionButton.startLoading() {
    isEnabled = false
    alpha = 0.5f
}

fun com.google.android.material.floatingactionbutton.FloatingActionButton.stopLoading() {
    isEnabled = true
    alpha = 1f
}

/**
 * Shows a picked picture, cropped round off the main thread (a chat's picture is round like the
 * others); the initials arguments serve no picture here. Disposing drops a crop still running.
 */
fun ImageView.renderAvatar(state: android.graphics.Bitmap, nameForInitials: String?, textForInitials: String, isChat: Boolean): io.reactivex.rxjava3.disposables.Disposable {
    show()
    return io.reactivex.rxjava3.core.Single.fromCallable {
        val size = minOf(state.width, state.height)
        val out = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(out)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        paint.shader = android.graphics.BitmapShader(state, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        out
    }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe({ setImageBitmap(it) }, { setImageBitmap(state) })
}
