package help

/** Turns a help button click into a help request on its screen. */
class HelpClickHandler {
    fun handle(callback: HelpCallback) {
        callback.onHelpRequested()
    }
}
