package accounts.selector

import androidx.fragment.app.Fragment
import com.gartador.sip.data.profile.AccountRecord

/**
 * Opens the account sheet over a fragment that listens to it, and refreshes the open sheet when
 * the accounts change.
 */
class AccountSelectorController {
    fun showAccounts(listener: AccountSelectorDialogListener, accounts: List<AccountRecord>) {
        val host = listener as Fragment
        AccountSelectorDialogFragment.newInstance(accounts).show(host.childFragmentManager, TAG)
    }

    fun updateAccounts(listener: AccountSelectorDialogListener, accounts: List<AccountRecord>) {
        val host = listener as Fragment
        val sheet = host.childFragmentManager.findFragmentByTag(TAG) as? AccountSelectorDialogFragment
        if (sheet?.view != null) {
            sheet.setAccounts(accounts)
        }
    }

    private companion object {
        const val TAG = "account_selector"
    }
}
