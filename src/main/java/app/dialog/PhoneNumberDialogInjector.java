package app.dialog;

import accounts.selector.AccountSelectorDialogFragment;

import app.bluetooth.SystemMessage;

/**
 * Field setter for the account sheet (the component's PhoneNumberDialog).
 */
public final class PhoneNumberDialogInjector {
    private PhoneNumberDialogInjector() {
    }

    public static void injectSystemMessage(AccountSelectorDialogFragment dialog, SystemMessage systemMessage) {
        dialog.systemMessage = systemMessage;
    }
}
