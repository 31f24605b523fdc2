package common

import android.accounts.Account
import android.accounts.AccountManager

/**
 * Bookkeeping of the app's system accounts.
 */
object AccountManagerUtils {
    /** Removes the system account at once, without asking the user. */
    @JvmStatic
    fun removeAccount(accountManager: AccountManager, account: Account): Boolean =
        accountManager.removeAccountExplicitly(account)
}
