package accounts.selector

/** What the account sheet reports back to the screen that opened it. */
interface AccountSelectorDialogListener {
    /** A row was tapped: make that account the current one. */
    fun onAccountChosen(id: String)

    /** A row's switch was toggled: enable or disable that account. */
    fun onAccountEnabledChanged(id: String, enabled: Boolean)

    /** A row was long-pressed: open that account's settings. */
    fun onAccountSettings(id: String)

    /** The "add account" row was tapped. */
    fun onAddAccount()

    /** The sheet was closed. */
    fun onAccountsDismissed() {}
}
