/*
 * Moxy view state for the chat screen: each ChatView call becomes a ViewCommand that is recorded
 * in viewCommands, forwarded to every attached view, and replayed to views that attach later. The
 * strategy chosen per command decides what survives: AddToEndSingleStrategy keeps only the latest
 * command with the same tag, while OneExecutionStateStrategy drops a command once it has been
 * applied to a view. Every forwarding method follows the same order of beforeApply, attached-view
 * check, delivery and afterApply.
 */
package chat;

import app.messaging.ChatMessage2;

import kotlin.Pair;

import app.contactsync.ContactNumber;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChatViewState extends MvpViewState implements ChatView {

    /**
     * Raw ViewCommand style: the typed apply does the work and the MvpView overload casts to
     * ChatView, so only ChatView instances may be attached.
     */
    public class ClearInputFieldCommand extends ViewCommand {
        public ClearInputFieldCommand() {
            // The tag string is what AddToEndSingleStrategy matches on, so repeated clears
            // collapse into one queued command.
            super("clearInputField", AddToEndSingleStrategy.class);
        }

        public void apply(ChatView chatView) {
            chatView.clearInputField();
        }

        @Override
        public void apply(MvpView view) {
            apply((ChatView) view);
        }
    }

    public class HideSenderUiCommand extends ViewCommand {
        public HideSenderUiCommand() {
            super("hideSenderUi", AddToEndSingleStrategy.class);
        }

        public void apply(ChatView chatView) {
            chatView.hideSenderUi();
        }

        @Override
        public void apply(MvpView view) {
            apply((ChatView) view);
        }
    }

    public class InitViewCommand extends ViewCommand {
        public InitViewCommand() {
            // A view attaching later is initialised once from the single queued command.
            super("initView", AddToEndSingleStrategy.class);
        }

        public void apply(ChatView chatView) {
            chatView.initView();
        }

        @Override
        public void apply(MvpView view) {
            apply((ChatView) view);
        }
    }

    /**
     * title holds the message and body the Pair passed in; OneExecutionStateStrategy keeps the
     * popup from reopening on a view that reattaches after it was shown.
     */
    public class ShowMessagePopupCommand extends ViewCommand {
        public final Pair body;
        public final ChatMessage2 title;

        public ShowMessagePopupCommand(ChatMessage2 message, Pair actions) {
            super("showMessagePopup", OneExecutionStateStrategy.class);
            this.title = message;
            this.body = actions;
        }

        public void apply(ChatView chatView) {
            chatView.showMessagePopup(this.title, this.body);
        }

        @Override
        public void apply(MvpView view) {
            apply((ChatView) view);
        }
    }

    public class ShowSendButtonCommand extends ViewCommand {
        public final boolean visible;

        public ShowSendButtonCommand(boolean z) {
            super("showSendButton", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        public void apply(ChatView chatView) {
            chatView.showSendButton(this.visible);
        }

        @Override
        public void apply(MvpView view) {
            apply((ChatView) view);
        }
    }

    /**
     * isGroup holds the messageText argument and senders the numbers.
     */
    public class ShowSenderUiCommand extends ViewCommand {
        public final String isGroup;
        public final boolean scheduledSetVisible;
        public final List senders;

        /**
         * The sender panel commands use different tags, so showSenderUi and hideSenderUi can both
         * sit in the queue, with the latest of each moved to the end. Example: show, hide, show
         * leaves hide then show, and replay ends with the panel shown.
         */
        public ShowSenderUiCommand(List list, String str, boolean z) {
            super("showSenderUi", AddToEndSingleStrategy.class);
            this.senders = list;
            this.isGroup = str;
            this.scheduledSetVisible = z;
        }

        public void apply(ChatView chatView) {
            chatView.showSenderUi(this.senders, this.isGroup, this.scheduledSetVisible);
        }

        @Override
        public void apply(MvpView view) {
            apply((ChatView) view);
        }
    }

    /**
     * Only the latest list update is kept for replay, so a reattached view gets the most recent
     * items and scroll target rather than every intermediate list.
     */
    public class UpdateMessagesCommand extends ViewCommand {
        public final ContactNumber contactNumber;
        public final List items;
        public final String scrollToMsgId;

        public UpdateMessagesCommand(String str, ContactNumber contactNumber, List list) {
            super("updateMessages", AddToEndSingleStrategy.class);
            this.scrollToMsgId = str;
            this.contactNumber = contactNumber;
            this.items = list;
        }

        public void apply(ChatView chatView) {
            chatView.updateMessages(this.scrollToMsgId, this.contactNumber, this.items);
        }

        @Override
        public void apply(MvpView view) {
            apply((ChatView) view);
        }
    }

    @Override
    public void clearInputField() {
        ClearInputFieldCommand clearInputFieldCommand = new ClearInputFieldCommand();
        // Recording happens before the view check so the command is kept even with nothing
        // attached and replayed on attach.
        this.viewCommands.beforeApply(clearInputFieldCommand);
        // When no view is attached afterApply is skipped, so the command remains pending.
        if (hasNotView()) {
            return;
        }
        // views is iterated as plain Objects and cast, since the raw base class holds them
        // untyped.
        for (Object view : this.views) {
            ChatView chatView = (ChatView) view;
            chatView.clearInputField();
        }
        // afterApply lets the strategy settle the command now that the views have received it.
        this.viewCommands.afterApply(clearInputFieldCommand);
    }

    @Override
    public void hideSenderUi() {
        HideSenderUiCommand hideSenderUiCommand = new HideSenderUiCommand();
        this.viewCommands.beforeApply(hideSenderUiCommand);
        if (hasNotView()) {
            return;
        }
        for (Object view : this.views) {
            ChatView chatView = (ChatView) view;
            chatView.hideSenderUi();
        }
        this.viewCommands.afterApply(hideSenderUiCommand);
    }

    @Override
    public void initView() {
        InitViewCommand initViewCommand = new InitViewCommand();
        this.viewCommands.beforeApply(initViewCommand);
        if (hasNotView()) {
            return;
        }
        for (Object view : this.views) {
            ChatView chatView = (ChatView) view;
            chatView.initView();
        }
        this.viewCommands.afterApply(initViewCommand);
    }

    @Override
    public void showMessagePopup(ChatMessage2 message, Pair<Float, Float> actions) {
        ShowMessagePopupCommand showMessagePopupCommand = new ShowMessagePopupCommand(message, actions);
        this.viewCommands.beforeApply(showMessagePopupCommand);
        if (hasNotView()) {
            return;
        }
        for (Object view : this.views) {
            ChatView chatView = (ChatView) view;
            chatView.showMessagePopup(message, actions);
        }
        this.viewCommands.afterApply(showMessagePopupCommand);
    }

    @Override
    public void showSendButton(boolean visible) {
        // Example: with no view attached, showSendButton(true) then showSendButton(false) leaves
        // only the false command, which a new view receives.
        ShowSendButtonCommand showSendButtonCommand = new ShowSendButtonCommand(visible);
        this.viewCommands.beforeApply(showSendButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (Object view : this.views) {
            ChatView chatView = (ChatView) view;
            chatView.showSendButton(visible);
        }
        this.viewCommands.afterApply(showSendButtonCommand);
    }

    @Override
    public void showSenderUi(List<String> numbers, String messageText, boolean isScheduledSetVisible) {
        ShowSenderUiCommand showSenderUiCommand = new ShowSenderUiCommand(numbers, messageText, isScheduledSetVisible);
        this.viewCommands.beforeApply(showSenderUiCommand);
        if (hasNotView()) {
            return;
        }
        for (Object view : this.views) {
            ChatView chatView = (ChatView) view;
            chatView.showSenderUi(numbers, messageText, isScheduledSetVisible);
        }
        this.viewCommands.afterApply(showSenderUiCommand);
    }

    @Override
    public void updateMessages(String scrollToMsgId, ContactNumber contactNumber, List<ChatMessage2> items) {
        UpdateMessagesCommand updateMessagesCommand = new UpdateMessagesCommand(scrollToMsgId, contactNumber, items);
        this.viewCommands.beforeApply(updateMessagesCommand);
        if (hasNotView()) {
            return;
        }
        for (Object view : this.views) {
            ChatView chatView = (ChatView) view;
            chatView.updateMessages(scrollToMsgId, contactNumber, items);
        }
        this.viewCommands.afterApply(updateMessagesCommand);
    }

    // The BaseView commands every screen's view takes.
    @Override
    public void showError(String errorMessage) {
        // Errors use OneExecutionStateStrategy, so a message is delivered once and not shown again
        // after reattach.
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Object view : views) {
            ((ChatView) view).showError(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // Also one-shot: an empty state already applied is not replayed to a later view.
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Object view : views) {
            ((ChatView) view).showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Only the latest loading visibility is kept, so a reattached view sees the current
        // loading state.
        SetLoadingVisibleCommand command = new SetLoadingVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Object view : views) {
            ((ChatView) view).setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Typed ViewCommand subclasses need only the ChatView overload of apply, unlike the raw
     * commands above.
     */
    public class ShowErrorCommand extends moxy.viewstate.ViewCommand<ChatView> {
        public final String errorMessage;

        public ShowErrorCommand(String errorMessage) {
            super("showError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ChatView view) {
            view.showError(errorMessage);
        }
    }

    public class ShowEmptyStateCommand extends moxy.viewstate.ViewCommand<ChatView> {
        public ShowEmptyStateCommand() {
            super("showEmptyState", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView view) {
            view.showEmptyState();
        }
    }

    public class SetLoadingVisibleCommand extends moxy.viewstate.ViewCommand<ChatView> {
        public final boolean visible;

        public SetLoadingVisibleCommand(boolean visible) {
            super("setLoadingVisible", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ChatView view) {
            view.setLoadingVisible(visible);
        }
    }
}
