package help

/** A screen with a help button: told when help is asked for. */
interface HelpCallback {
    fun onHelpRequested()
}
