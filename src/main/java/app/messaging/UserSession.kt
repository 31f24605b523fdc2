package app.messaging

/**
 * The local side of the SMS threads. Its clientId fills the type column of the messages this
 * device writes itself (sent ones and history), where a pushed message carries its push type.
 */
class UserSession private constructor() {
    val clientId: String = "text"

    companion object {
        @JvmStatic
        val instance: UserSession = UserSession()
    }
}
