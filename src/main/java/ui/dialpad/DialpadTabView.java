/*
 * Declares the calls a dialpad tab screen takes, for balance text, a number with an int title, the
 * account list, the selected profile, registration status and a review prompt, on top of BaseView
 * and ProgressView.
 */
package ui.dialpad;

import app.ui.base.BaseView;

import app.ui.common.ProgressView;

import com.gartador.sip.data.profile.AccountRecord;

import model.RegistrationStatus;

import java.util.List;

public interface DialpadTabView extends BaseView, ProgressView {
    void initView();

    void updateBalance(String str);

    void updateNumber(String number, int title);

    void updateRegistrationStatus(AccountRecord account, RegistrationStatus status);

    void showReview(boolean isFree);

    void showProfileSelector(List<AccountRecord> accounts);

    void updateAccounts(List<AccountRecord> accounts);

    void updateSelectedProfile(AccountRecord profile);
}
