/*
 * Screen contract for the chat UI on top of BaseView, covering input clearing, the sender panel,
 * the send button, the message popup and message list updates, each replayed through
 * ChatViewState.
 */
package chat;

import app.messaging.ChatMessage2;

import kotlin.Pair;

import app.ui.base.BaseView;

import app.contactsync.ContactNumber;

import java.util.List;

public interface ChatView extends BaseView {
    void clearInputField();

    void hideSenderUi();

    void initView();

    void showMessagePopup(ChatMessage2 message, Pair<Float, Float> actions);

    void showSendButton(boolean show);

    void showSenderUi(List<String> numbers, String messageText, boolean isScheduledSetVisible);

    void updateMessages(String scrollToMsgId, ContactNumber contactNumber, List<ChatMessage2> items);
}
