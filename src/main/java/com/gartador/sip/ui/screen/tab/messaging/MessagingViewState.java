/*
 * Records every call a presenter makes on the messaging screen so that screens which attach later,
 * or attach again, get the same state. Each interface method builds a nested command holding its
 * arguments, hands it to the inherited viewCommands queue, forwards the call to each view in
 * views, and then calls afterApply. The queue's strategy decides what survives: most commands
 * replace an earlier one of the same kind, keeping only the latest per call, while the profile
 * selector is dropped once applied. showError and showEmptyState bypass the queue and reach only
 * the views attached at that moment.
 */
package com.gartador.sip.ui.screen.tab.messaging;

import com.gartador.sip.data.profile.AccountRecord;

import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import model.RegistrationStatus;

public class MessagingViewState extends MvpViewState<MessagingView> implements MessagingView {
    /**
     * Each nested command is a non-static inner class, so each instance also refers to this state
     * object; apply replays the stored arguments on one view.
     */
    public class InitViewsCommand extends ViewCommand<MessagingView> {
        public InitViewsCommand() {
            // AddToEndSingleStrategy removes any queued command of the same class before appending
            // this one, so after three initViews calls the queue still holds one InitViewsCommand.
            super("initViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.initViews();
        }
    }

    public class ShowProgressCommand extends ViewCommand<MessagingView> {
        public final boolean inProgress;

        public ShowProgressCommand(boolean inProgress) {
            // Queued under the tag showProgress, yet apply replays it through setLoadingVisible,
            // the method the view actually receives.
            super("showProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.setLoadingVisible(inProgress);
        }
    }

    public class ShowFabMenuCommand extends ViewCommand<MessagingView> {
        public final boolean visible;

        public ShowFabMenuCommand(boolean visible) {
            super("showFabMenu", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.showFabMenu(visible);
        }
    }

    public class SetFabMenuEnabledCommand extends ViewCommand<MessagingView> {
        public final boolean enabled;

        public SetFabMenuEnabledCommand(boolean enabled) {
            super("setFabMenuEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.setFabMenuEnabled(enabled);
        }
    }

    public class UpdateAccountsCommand extends ViewCommand<MessagingView> {
        /**
         * Keeps the caller's list object as passed, with no copy, so a later replay hands the view
         * the same list, including any changes made to it since.
         */
        public final List accounts;

        public UpdateAccountsCommand(List accounts) {
            super("updateAccounts", AddToEndSingleStrategy.class);
            this.accounts = accounts;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.updateAccounts(accounts);
        }
    }

    public class ShowProfileSelectorCommand extends ViewCommand<MessagingView> {
        public final List profiles;

        public ShowProfileSelectorCommand(List profiles) {
            // OneExecutionStateStrategy keeps this command only until it has been applied, so the
            // selector opens once and is not reopened on a view that attaches afterward.
            super("showProfileSelector", OneExecutionStateStrategy.class);
            this.profiles = profiles;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.showProfileSelector(profiles);
        }
    }

    public class UpdateSelectedProfileCommand extends ViewCommand<MessagingView> {
        /**
         * Only the latest selected profile stays queued, so a reattached view receives that one
         * record.
         */
        public final AccountRecord profile;

        public UpdateSelectedProfileCommand(AccountRecord profile) {
            super("updateSelectedProfile", AddToEndSingleStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.updateSelectedProfile(profile);
        }
    }

    public class UpdateSelectedItemsCommand extends ViewCommand<MessagingView> {
        public final Set items;

        public UpdateSelectedItemsCommand(Set items) {
            super("updateSelectedItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.updateSelectedItems(items);
        }
    }

    public class SetActionModeCommand extends ViewCommand<MessagingView> {
        public final boolean actionMode;

        public SetActionModeCommand(boolean actionMode) {
            super("setActionMode", AddToEndSingleStrategy.class);
            this.actionMode = actionMode;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.setActionMode(actionMode);
        }
    }

    public class UpdateHeaderCommand extends ViewCommand<MessagingView> {
        public final boolean visible;
        public final int value;

        public UpdateHeaderCommand(boolean visible, int value) {
            super("updateHeader", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.value = value;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.updateHeader(visible, value);
        }
    }

    public class ShowDeleteConfirmationCommand extends ViewCommand<MessagingView> {
        public final int count;

        public ShowDeleteConfirmationCommand(int count) {
            // Stays queued after it is shown, so a view attaching later opens the confirmation
            // again with the last count passed here.
            super("showDeleteConfirmation", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.showDeleteConfirmation(count);
        }
    }

    public class ShowFilterChipsCommand extends ViewCommand<MessagingView> {
        public final boolean visible;

        public ShowFilterChipsCommand(boolean visible) {
            super("showFilterChips", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.showFilterChips(visible);
        }
    }

    public class UpdateChatsCommand extends ViewCommand<MessagingView> {
        public final List chats;

        public UpdateChatsCommand(List chats) {
            super("updateChats", AddToEndSingleStrategy.class);
            this.chats = chats;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.updateChats(chats);
        }
    }

    public class UpdateRegistrationStatusCommand extends ViewCommand<MessagingView> {
        public final AccountRecord account;
        public final RegistrationStatus status;

        public UpdateRegistrationStatusCommand(AccountRecord account, RegistrationStatus status) {
            // Matching is by command class, not by account: after updateRegistrationStatus(a, s1)
            // and then (b, s2), only b's command remains queued, so a new view is told only about
            // b.
            super("updateRegistrationStatus", AddToEndSingleStrategy.class);
            this.account = account;
            this.status = status;
        }

        @Override
        public void apply(MessagingView mvpView) {
            mvpView.updateRegistrationStatus(account, status);
        }
    }

    @Override
    public void initViews() {
        InitViewsCommand command = new InitViewsCommand();
        // Queueing comes before the no-view check, so a call made while nothing is attached is
        // still stored and applied when a view attaches.
        viewCommands.beforeApply(command);

        // With no view attached this returns before afterApply, leaving the command in the queue
        // as beforeApply put it.
        if (hasNotView()) return;

        // Forwards the live call to every attached view; the queued command is used only for views
        // attaching later.
        for (MessagingView view : views) {
            view.initViews();
        }
        // afterApply gives the strategy its after-use step; for AddToEndSingleStrategy the command
        // stays queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoadingVisible(boolean inProgress) {
        // Built from the same argument the views receive below, so the replayed loading state
        // matches the last call.
        ShowProgressCommand command = new ShowProgressCommand(inProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.setLoadingVisible(inProgress);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFabMenu(boolean visible) {
        ShowFabMenuCommand command = new ShowFabMenuCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.showFabMenu(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setFabMenuEnabled(boolean enabled) {
        SetFabMenuEnabledCommand command = new SetFabMenuEnabledCommand(enabled);
        // Enabled and visible states of the floating menu are separate command classes, so each
        // keeps its own latest value in the queue.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.setFabMenuEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateAccounts(List accounts) {
        UpdateAccountsCommand command = new UpdateAccountsCommand(accounts);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.updateAccounts(accounts);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProfileSelector(List profiles) {
        ShowProfileSelectorCommand command = new ShowProfileSelectorCommand(profiles);
        // When no view is attached, the early return below skips afterApply, so the selector stays
        // queued and opens on the next view that attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.showProfileSelector(profiles);
        }
        // For OneExecutionStateStrategy this removes the command from the queue, which is why the
        // selector is not replayed later.
        viewCommands.afterApply(command);
    }

    @Override
    public void updateSelectedProfile(AccountRecord profile) {
        UpdateSelectedProfileCommand command = new UpdateSelectedProfileCommand(profile);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.updateSelectedProfile(profile);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateSelectedItems(Set items) {
        UpdateSelectedItemsCommand command = new UpdateSelectedItemsCommand(items);
        // The command keeps the caller's set object itself, without copying it.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.updateSelectedItems(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setActionMode(boolean actionMode) {
        SetActionModeCommand command = new SetActionModeCommand(actionMode);
        // Action mode, selection, header and delete confirmation are separate queue entries, so a
        // new view replays each one's latest value in the order they were last called.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.setActionMode(actionMode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateHeader(boolean visible, int value) {
        // The header count arrives here as value and is stored under that name in the command.
        UpdateHeaderCommand command = new UpdateHeaderCommand(visible, value);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.updateHeader(visible, value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteConfirmation(int count) {
        ShowDeleteConfirmationCommand command = new ShowDeleteConfirmationCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.showDeleteConfirmation(count);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFilterChips(boolean visible) {
        ShowFilterChipsCommand command = new ShowFilterChipsCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.showFilterChips(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateChats(List chats) {
        UpdateChatsCommand command = new UpdateChatsCommand(chats);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.updateChats(chats);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateRegistrationStatus(AccountRecord account, RegistrationStatus status) {
        UpdateRegistrationStatusCommand command = new UpdateRegistrationStatusCommand(account, status);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MessagingView view : views) {
            view.updateRegistrationStatus(account, status);
        }
        viewCommands.afterApply(command);
    }

    /** Shown at once on the views attached now; not kept for views that attach later. */
    @Override
    public void showError(String errorMessage) {
        for (MessagingView view : views) {
            view.showError(errorMessage);
        }
    }

    @Override
    public void showEmptyState() {
        // Like showError, nothing is queued: with no view attached the call is lost, and a view
        // attaching later is not shown the empty state.
        for (MessagingView view : views) {
            view.showEmptyState();
        }
    }
}
