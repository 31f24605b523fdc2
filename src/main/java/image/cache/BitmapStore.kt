package image.cache

import android.content.Context
import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.UUID

/** Account pictures, kept as PNG files in the app's files directory. */
class BitmapStore(private val context: Context) {
    /** Stores the picture and gives its file path. */
    fun saveImage(bitmap: Bitmap): Single<String> = Single.fromCallable {
        val dir = File(context.filesDir, "avatars").apply { mkdirs() }
        val file = File(dir, UUID.randomUUID().toString() + ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.absolutePath
    }.subscribeOn(Schedulers.io())

    /** Removes a stored picture; an empty path or a missing file is fine. */
    fun deleteImage(path: String): Completable = Completable.fromAction {
        if (path.isNotEmpty()) File(path).delete()
    }.subscribeOn(Schedulers.io())
}
