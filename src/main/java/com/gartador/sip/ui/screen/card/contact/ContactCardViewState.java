/*
 * Moxy view state for the contact card. It sits between the presenter and any attached
 * ContactCardView, so a view that attaches or is recreated later still receives the calls it
 * missed. Every method turns its arguments into a command object and registers it with
 * viewCommands. If a view is attached, the method forwards the call to each attached view and only
 * then calls afterApply. The command's strategy decides what a replay keeps: most commands keep
 * only their latest instance, while showPlayer and showError run once and are dropped after
 * delivery.
 */
package com.gartador.sip.ui.screen.card.contact;

import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.calllog.CallLogRecord;
import app.calllog.ContactCard;
import app.result.CollapsedCallsState;

public class ContactCardViewState extends MvpViewState<ContactCardView> implements ContactCardView {
    /**
     * Every method below follows this order. beforeApply must come first so the command is queued
     * even with no view. The early return leaves the command queued for replay on the next attach.
     * afterApply runs only after real delivery, which is where a one-shot strategy removes its
     * command.
     */
    @Override
    public void initUi(String number, Uri photo) {
        InitUiCommand initUiCommand = new InitUiCommand(number, photo);
        this.viewCommands.beforeApply(initUiCommand);
        // With no attached view the call is not lost: the command stays in viewCommands, and its
        // apply runs against the next view that attaches.
        if (hasNotView()) {
            return;
        }
        for (ContactCardView view : this.views) {
            view.initUi(number, photo);
        }
        this.viewCommands.afterApply(initUiCommand);
    }

    /**
     * Keeps the initUi arguments so the same number and photo can be re-applied to a view that
     * attaches after the original call.
     */
    public class InitUiCommand extends ViewCommand<ContactCardView> {
        public final String number;
        public final Uri photo;

        public InitUiCommand(String number, Uri photo) {
            // Under AddToEndSingleStrategy a new command of this type replaces any earlier queued
            // one, so a replay applies only the latest number and photo.
            super("initUi", AddToEndSingleStrategy.class);
            this.number = number;
            this.photo = photo;
        }

        @Override
        public void apply(ContactCardView contactCardView) {
            contactCardView.initUi(this.number, this.photo);
        }
    }

    @Override
    public void updateCard(ContactCard contactCard, CollapsedCallsState recentCard, int direction, boolean contactEditable, CallLogRecord callLogRecord, ContactCardPresenter.BlockingInfo blockingInfo) {
        UpdateCardCommand updateCardCommand = new UpdateCardCommand(contactCard, recentCard, direction, contactEditable, callLogRecord, blockingInfo);
        this.viewCommands.beforeApply(updateCardCommand);
        if (hasNotView()) {
            return;
        }
        for (ContactCardView view : this.views) {
            view.updateCard(contactCard, recentCard, direction, contactEditable, callLogRecord, blockingInfo);
        }
        this.viewCommands.afterApply(updateCardCommand);
    }

    /**
     * Replays updateCard with all six arguments. The field names differ from the parameter names,
     * but apply passes the values back in the original order.
     */
    public class UpdateCardCommand extends ViewCommand<ContactCardView> {
        public final ContactCard card;
        public final boolean contactEditable;
        /**
         * Holds the recentCard argument, which apply passes back second.
         */
        public final CollapsedCallsState contactId;
        public final int direction;
        /**
         * Holds the callLogRecord argument.
         */
        public final CallLogRecord missedCall;
        /**
         * Holds the blockingInfo argument, which apply passes back last.
         */
        public final ContactCardPresenter.BlockingInfo userId;

        public UpdateCardCommand(ContactCard contactCard, CollapsedCallsState recentCard, int direction, boolean contactEditable, CallLogRecord callLogRecord, ContactCardPresenter.BlockingInfo blockingInfo) {
            super("updateCard", AddToEndSingleStrategy.class);
            this.card = contactCard;
            this.contactId = recentCard;
            this.direction = direction;
            this.contactEditable = contactEditable;
            this.missedCall = callLogRecord;
            this.userId = blockingInfo;
        }

        @Override
        public void apply(ContactCardView contactCardView) {
            contactCardView.updateCard(this.card, this.contactId, this.direction, this.contactEditable, this.missedCall, this.userId);
        }
    }

    @Override
    public void initViews() {
        InitViewsCommand initViewsCommand = new InitViewsCommand();
        this.viewCommands.beforeApply(initViewsCommand);
        if (hasNotView()) {
            return;
        }
        for (ContactCardView view : this.views) {
            view.initViews();
        }
        this.viewCommands.afterApply(initViewsCommand);
    }

    /**
     * Carries no arguments. Because only one instance stays queued, a newly attached view gets
     * initViews once, however often the presenter called it.
     */
    public class InitViewsCommand extends ViewCommand<ContactCardView> {
        public InitViewsCommand() {
            super("initViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ContactCardView contactCardView) {
            contactCardView.initViews();
        }
    }

    /**
     * Only the latest visibility stays queued, so a view that attaches mid-load or after loading
     * sees the current state rather than a series of toggles.
     */
    @Override
    public void setLoadingVisible(boolean inProgress) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(inProgress);
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (ContactCardView view : this.views) {
            view.setLoadingVisible(inProgress);
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<ContactCardView> {
        public final boolean inProgress;

        public ShowProgressCommand(boolean inProgress) {
            // Registered under the tag "showProgress", although the call it replays is
            // setLoadingVisible.
            super("showProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(ContactCardView contactCardView) {
            contactCardView.setLoadingVisible(this.inProgress);
        }
    }

    @Override
    public void createEditMenu(boolean contactEditable) {
        CreateEditMenuCommand createEditMenuCommand = new CreateEditMenuCommand(contactEditable);
        this.viewCommands.beforeApply(createEditMenuCommand);
        if (hasNotView()) {
            return;
        }
        for (ContactCardView view : this.views) {
            view.createEditMenu(contactEditable);
        }
        this.viewCommands.afterApply(createEditMenuCommand);
    }

    /**
     * Keeps the latest editable flag, so a recreated view rebuilds its menu with it.
     */
    public class CreateEditMenuCommand extends ViewCommand<ContactCardView> {
        public final boolean contactEditable;

        public CreateEditMenuCommand(boolean contactEditable) {
            super("createEditMenu", AddToEndSingleStrategy.class);
            this.contactEditable = contactEditable;
        }

        @Override
        public void apply(ContactCardView contactCardView) {
            contactCardView.createEditMenu(this.contactEditable);
        }
    }

    @Override
    public void updateRecentCard(CollapsedCallsState recentCard, int direction, ContactCardPresenter.BlockingInfo blockingInfo) {
        UpdateRecentCardCommand updateRecentCardCommand = new UpdateRecentCardCommand(recentCard, direction, blockingInfo);
        this.viewCommands.beforeApply(updateRecentCardCommand);
        if (hasNotView()) {
            return;
        }
        for (ContactCardView view : this.views) {
            view.updateRecentCard(recentCard, direction, blockingInfo);
        }
        this.viewCommands.afterApply(updateRecentCardCommand);
    }

    /**
     * This is a different command type from UpdateCardCommand, so a full card update and a later
     * recent-calls update both stay queued. They replay in the order of their latest calls.
     */
    public class UpdateRecentCardCommand extends ViewCommand<ContactCardView> {
        public final CollapsedCallsState contactId;
        public final int direction;
        public final ContactCardPresenter.BlockingInfo userId;

        public UpdateRecentCardCommand(CollapsedCallsState recentCard, int direction, ContactCardPresenter.BlockingInfo blockingInfo) {
            super("updateRecentCard", AddToEndSingleStrategy.class);
            this.contactId = recentCard;
            this.direction = direction;
            this.userId = blockingInfo;
        }

        @Override
        public void apply(ContactCardView contactCardView) {
            contactCardView.updateRecentCard(this.contactId, this.direction, this.userId);
        }
    }

    @Override
    public void showPlayer(String name, String number, String uniqueId, boolean incoming, long duration) {
        ShowPlayerCommand showPlayerCommand = new ShowPlayerCommand(name, number, uniqueId, incoming, duration);
        this.viewCommands.beforeApply(showPlayerCommand);
        if (hasNotView()) {
            return;
        }
        for (ContactCardView view : this.views) {
            view.showPlayer(name, number, uniqueId, incoming, duration);
        }
        this.viewCommands.afterApply(showPlayerCommand);
    }

    public class ShowPlayerCommand extends ViewCommand<ContactCardView> {
        public final long duration;
        public final boolean incoming;
        public final String name;
        public final String number;
        public final String uniqueId;

        public ShowPlayerCommand(String name, String number, String uniqueId, boolean incoming, long duration) {
            // OneExecutionStateStrategy: with no view attached, the command waits and opens the
            // player on the next attach. Once delivered it is removed, so recreating the view does
            // not open the player a second time.
            super("showPlayer", OneExecutionStateStrategy.class);
            this.name = name;
            this.number = number;
            this.uniqueId = uniqueId;
            this.incoming = incoming;
            this.duration = duration;
        }

        @Override
        public void apply(ContactCardView contactCardView) {
            contactCardView.showPlayer(this.name, this.number, this.uniqueId, this.incoming, this.duration);
        }
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactCardView view : views) {
            view.showError(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ContactCardView> {
        public final String errorMessage;

        ShowErrorCommand(String errorMessage) {
            // One-shot like showPlayer: a pending error reaches the next attached view once, and a
            // delivered error is not shown again when the view is recreated.
            super("showError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ContactCardView mvpView) {
            mvpView.showError(errorMessage);
        }
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactCardView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    public class ShowEmptyStateCommand extends ViewCommand<ContactCardView> {

        ShowEmptyStateCommand() {
            // Stays queued after delivery, so each newly attached view replays the empty state
            // along with the other state commands still queued.
            super("showEmptyState", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ContactCardView mvpView) {
            mvpView.showEmptyState();
        }
    }
}
