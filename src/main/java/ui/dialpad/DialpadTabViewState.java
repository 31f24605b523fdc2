/*
 * Stands between a presenter and any number of attached DialpadTabView instances, using Moxy's
 * MvpViewState. Each view method wraps its arguments in a ViewCommand, passes it to
 * viewCommands.beforeApply, forwards the call to every attached view and then calls afterApply.
 * The strategy class given to each command decides what is kept for views that attach later:
 * AddToEndSingleStrategy keeps only the latest command of that kind, and OneExecutionStateStrategy
 * drops it once it has been applied. With no view attached, a method returns right after
 * beforeApply, so the command waits in the queue and is applied when a view attaches.
 */
package ui.dialpad;

import com.gartador.sip.data.profile.AccountRecord;

import model.RegistrationStatus;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DialpadTabViewState extends MvpViewState<DialpadTabView> implements DialpadTabView {

    /**
     * One-shot: the selector opens on the views attached now, or on the first view to attach if
     * there are none, and is then dropped, so re-attaching does not reopen it.
     */
    @Override
    public void showProfileSelector(List<AccountRecord> accounts) {
        ShowProfileSelectorCommand viewCommand = new ShowProfileSelectorCommand(accounts);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.showProfileSelector(accounts);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Each call replaces the previous accounts command, so a view that attaches later receives
     * only the most recent list.
     */
    @Override
    public void updateAccounts(List<AccountRecord> accounts) {
        UpdateAccountsCommand viewCommand = new UpdateAccountsCommand(accounts);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.updateAccounts(accounts);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Errors are delivered once; a view attaching after delivery does not see the message again.
     */
    @Override
    public void showError(String message) {
        ShowErrorCommand viewCommand = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.showError(message);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Only the latest selected profile is replayed to a newly attached view.
     */
    @Override
    public void updateSelectedProfile(AccountRecord profile) {
        UpdateSelectedProfileCommand viewCommand = new UpdateSelectedProfileCommand(profile);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.updateSelectedProfile(profile);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The command stays queued, so every view that attaches later has initView replayed, and
     * calling it again moves it to the end of the replay order.
     */
    @Override
    public void initView() {
        InitViewCommand viewCommand = new InitViewCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.initView();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Commands of this kind replace one another whatever the account, so only the last account and
     * status pair is replayed.
     */
    @Override
    public void updateRegistrationStatus(AccountRecord account, RegistrationStatus status) {
        UpdateRegistrationStatusCommand viewCommand = new UpdateRegistrationStatusCommand(account, status);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.updateRegistrationStatus(account, status);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * A view that attaches later sees only the last balance string.
     */
    @Override
    public void updateBalance(String str) {
        UpdateBalanceCommand viewCommand = new UpdateBalanceCommand(str);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.updateBalance(str);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * number and title travel as one command, and only the latest pair is replayed.
     */
    @Override
    public void updateNumber(String number, int title) {
        UpdateNumberCommand viewCommand = new UpdateNumberCommand(number, title);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.updateNumber(number, title);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Delivered once, like showError, and isFree is carried with the command for a view that
     * attaches after the call.
     */
    @Override
    public void showReview(boolean isFree) {
        ShowReviewCommand viewCommand = new ShowReviewCommand(isFree);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.showReview(isFree);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * In each command class the constructor passes the method name and a strategy class, the
     * fields keep the arguments for replay, and apply forwards to dispatch, which repeats the
     * original call on the given view.
     */
    public class InitViewCommand extends ViewCommand<DialpadTabView> {
        public InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        public void dispatch(DialpadTabView dialpadTabView) {
            dialpadTabView.initView();
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dispatch((DialpadTabView) dialpadTabView);
        }
    }

    public class UpdateNumberCommand extends ViewCommand<DialpadTabView> {

        /**
         * title and number are read together at replay, so a late view gets the pair exactly as it
         * was last passed.
         */
        public final int title;

        public final String number;

        public UpdateNumberCommand(String number, int title) {
            super("updateNumber", AddToEndSingleStrategy.class);
            this.number = number;
            this.title = title;
        }

        public void dispatch(DialpadTabView dialpadTabView) {
            dialpadTabView.updateNumber(this.number, this.title);
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dispatch((DialpadTabView) dialpadTabView);
        }
    }

    public class UpdateBalanceCommand extends ViewCommand<DialpadTabView> {
        public final String balance;

        public UpdateBalanceCommand(String balance) {
            super("updateBalance", AddToEndSingleStrategy.class);
            this.balance = balance;
        }

        public void dispatch(DialpadTabView dialpadTabView) {
            dialpadTabView.updateBalance(this.balance);
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dispatch((DialpadTabView) dialpadTabView);
        }
    }

    public class UpdateRegistrationStatusCommand extends ViewCommand<DialpadTabView> {
        public final AccountRecord account;
        public final RegistrationStatus registrationStatus;

        public UpdateRegistrationStatusCommand(AccountRecord account, RegistrationStatus registrationStatus) {
            super("updateRegistrationStatus", AddToEndSingleStrategy.class);
            this.account = account;
            this.registrationStatus = registrationStatus;
        }

        public void dispatch(DialpadTabView dialpadTabView) {
            dialpadTabView.updateRegistrationStatus(this.account, this.registrationStatus);
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dispatch((DialpadTabView) dialpadTabView);
        }
    }

    public class ShowReviewCommand extends ViewCommand<DialpadTabView> {

        /**
         * Held so that a view attaching before the command is consumed still receives the flag.
         */
        public final boolean isFree;

        public ShowReviewCommand(boolean isFree) {
            super("showReview", OneExecutionStateStrategy.class);
            this.isFree = isFree;
        }

        public void dispatch(DialpadTabView dialpadTabView) {
            dialpadTabView.showReview(this.isFree);
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dispatch((DialpadTabView) dialpadTabView);
        }
    }

    public class ShowErrorCommand extends ViewCommand<DialpadTabView> {

        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void dispatch(DialpadTabView dialpadTabView) {
            dialpadTabView.showError(this.message);
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dispatch((DialpadTabView) dialpadTabView);
        }
    }

    public class ShowProfileSelectorCommand extends ViewCommand<DialpadTabView> {

        public final List<AccountRecord> profiles;

        /**
         * profiles keeps the list object it was given, so a replay shows whatever that list holds
         * at replay time.
         */
        public ShowProfileSelectorCommand(List<AccountRecord> accounts) {
            super("showProfileSelector", OneExecutionStateStrategy.class);
            this.profiles = accounts;
        }

        public void dispatch(DialpadTabView dialpadTabView) {
            dialpadTabView.showProfileSelector(this.profiles);
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dispatch((DialpadTabView) dialpadTabView);
        }
    }

    public class UpdateSelectedProfileCommand extends ViewCommand<DialpadTabView> {

        /**
         * Kept as passed, including null, and handed unchanged to every view at replay.
         */
        public final AccountRecord account;

        public UpdateSelectedProfileCommand(AccountRecord account) {
            super("updateSelectedProfile", AddToEndSingleStrategy.class);
            this.account = account;
        }

        public void dispatch(DialpadTabView dialpadTabView) {
            dialpadTabView.updateSelectedProfile(this.account);
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dispatch((DialpadTabView) dialpadTabView);
        }
    }

    public class UpdateAccountsCommand extends ViewCommand<DialpadTabView> {

        public final List<AccountRecord> accounts;

        public UpdateAccountsCommand(List<AccountRecord> accounts) {
            super("updateAccounts", AddToEndSingleStrategy.class);
            this.accounts = accounts;
        }

        public void dispatch(DialpadTabView dialpadTabView) {
            dialpadTabView.updateAccounts(this.accounts);
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dispatch((DialpadTabView) dialpadTabView);
        }
    }

    /**
     * One-shot as well, so the empty state is not shown again to views that attach after it has
     * run.
     */
    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand viewCommand = new ShowEmptyStateCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.showEmptyState();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Only the last visibility value is replayed, so a view attaching mid-load shows the current
     * loading state.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        SetLoadingVisibleCommand viewCommand = new SetLoadingVisibleCommand(visible);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (DialpadTabView dialpadTabView : this.views) {
            dialpadTabView.setLoadingVisible(visible);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Unlike the commands above, this one and SetLoadingVisibleCommand call the view directly from
     * apply, without a dispatch method.
     */
    public class ShowEmptyStateCommand extends ViewCommand<DialpadTabView> {
        public ShowEmptyStateCommand() {
            super("showEmptyState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dialpadTabView.showEmptyState();
        }
    }

    public class SetLoadingVisibleCommand extends ViewCommand<DialpadTabView> {
        public final boolean visible;

        public SetLoadingVisibleCommand(boolean visible) {
            super("setLoadingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(DialpadTabView dialpadTabView) {
            dialpadTabView.setLoadingVisible(visible);
        }
    }
}
