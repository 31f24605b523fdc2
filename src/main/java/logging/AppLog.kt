package logging

import timber.log.Timber

/**
 * The app's log: info lines and errors with their cause, written through Timber.
 */
object AppLog {
    fun i(message: String) {
        Timber.i(message)
    }

    fun d(throwable: Throwable, message: String) {
        Timber.d(throwable, message)
    }

    @JvmOverloads
    fun error(throwable: Throwable, message: String? = null) {
        Timber.e(throwable, message)
    }
}
