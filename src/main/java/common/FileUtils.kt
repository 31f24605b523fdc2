package common

import java.io.File

/** File checks for paths the app stores, such as an account's photo. */
object FileUtils {
    /** True when the path names an existing file; an empty path names none. */
    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
