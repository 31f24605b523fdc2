/*
 * Declares what a presenter can ask the messaging tab screen to do: refresh chats, selection,
 * header and filter chips, switch action mode, show or enable the floating menu, open the delete
 * and profile dialogs, and show accounts, the selected profile and registration status.
 */
package com.gartador.sip.ui.screen.tab.messaging;

import app.ui.base.BaseView;

import com.gartador.sip.data.profile.AccountRecord;

import java.util.List;
import java.util.Set;

import app.ui.common.ProgressView;
import model.RegistrationStatus;

public interface MessagingView extends BaseView, ProgressView {
    void initViews();

    void showFabMenu(boolean visible);

    void setFabMenuEnabled(boolean enabled);

    void updateSelectedItems(Set selectedItems);

    void setActionMode(boolean actionMode);

    void updateHeader(boolean visible, int count);

    void showDeleteConfirmation(int count);

    void showFilterChips(boolean visible);

    void updateChats(List chats);

    void updateRegistrationStatus(AccountRecord account, RegistrationStatus status);

    void updateAccounts(List accounts);

    void showProfileSelector(List profiles);

    void updateSelectedProfile(AccountRecord profile);
}
