/*
 * Calls a profile settings screen accepts: opening the profile picker, marking the selected
 * profile, refreshing the account list and showing one account's registration status, on top of
 * the base and progress calls.
 */
package app.settings;

import app.ui.base.BaseView;

import com.gartador.sip.data.profile.AccountRecord;

import progress.ProgressView;

import model.RegistrationStatus;

import java.util.List;

public interface ProfileSelectorView extends BaseView, ProgressView {

    void updateRegistrationStatus(AccountRecord account, RegistrationStatus status);

    void showProfileSelector(List<? extends AccountRecord> profiles);

    void updateSelectedProfile(AccountRecord profile);

    void updateAccounts(List<? extends AccountRecord> accounts);
}
