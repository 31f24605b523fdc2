/*
 * Declares what a presenter can ask of the recents tab screen: replacing or appending pages of
 * calls, selection and action mode, loading indicators, and account choice and registration state.
 * As it extends BaseView and ProgressView, implementers also handle the inherited calls, such as
 * setLoadingVisible, showError and showEmptyState, that the view state forwards.
 */
package app.recents;

import app.ui.base.BaseView;

import app.ui.common.ProgressView;

import app.contactsync.CallsFilter;

import blacklist.BlacklistController;

import com.gartador.sip.data.profile.AccountRecord;

import java.util.List;

import model.RegistrationStatus;

public interface RecentsTabView extends BaseView, ProgressView {

    void appendCalls(List calls, CallsFilter filter, BlacklistController blacklistController);

    void updateRecordTimes();

    void initViews();

    void updateRegistrationStatus(AccountRecord account, RegistrationStatus status);

    void updateCalls(List<app.calllog.CallLogRecord> calls, CallsFilter filter, BlacklistController blacklistController);

    void setActionMode(boolean actionMode);

    void updateHeader(boolean hasChecked, int checked);

    void updateSelectedItem(int position, boolean isSelected);

    void showLoadingMore(boolean show);

    void showProfileSelector(List<AccountRecord> accounts);

    void updateAccounts(List<AccountRecord> accounts);

    void updateSelectedProfile(AccountRecord profile);

}
