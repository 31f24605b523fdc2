/*
 * Drives one conversation screen, keyed by the number in ChatParams. onFirstViewAttach sets up the
 * view and registers refreshListener with the message store. It then loads the thread and marks it
 * read, loads the account, and fetches the senders from the API together with the stored chat to
 * choose a sender. The thread load feeds showThread, which adds the contact before updating the
 * view, and each store change reloads the thread through refreshListener. draftText, senderId and
 * account are shared state; account arrives asynchronously, and the send methods throw when they
 * read it while it is unset. onDestroy unregisters the listener and disposes both loads.
 */
package com.gartador.sip.ui.screen.messaging.chat;

import app.messaging.ChatMessage2;
import app.messaging.MessageFlows;
import app.messaging.MessageStatus;
import app.messaging.RecentChat;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import kotlin.Pair;
import kotlin.Unit;

import app.messaging2.ApiGateway;
import app.messaging2.MessageRepository;

import kotlin.collections.CollectionsKt;

import navigation.Router;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import analytics.Analytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.GetSendersReply;
import com.gartador.sip.ui.common.BasePresenter;

import app.common.PhoneNumberValidator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

import moxy.InjectViewState;

import org.jetbrains.annotations.NotNull;

import app.contactsync.ContactsDataSource;

import chat.ChatView;

@InjectViewState
public final class ChatPresenter extends BasePresenter<ChatView> {

    /**
     * Read by every load, send and save below; toNumber is the remote number of the thread.
     */
    public final ChatPresenter.ChatParams params;
    /**
     * Mirrors the input field through setDraftText; sendMessage sends it and resets it to "".
     */
    public String draftText;
    /**
     * Chosen by applySenderList, set to "" when the sender list is empty, and passed to
     * sendNewMessage by sendMessage.
     */
    public String senderId;
    public Router router;
    /**
     * Assigned when the account load started in onFirstViewAttach succeeds. sendMessage,
     * sendFeedbackTo, resendMessage and retryAfterDelay throw UninitializedPropertyAccessException
     * if they reach it while it is null.
     */
    public AccountRecord account;
    public ContactsDataSource dataSource;
    public MessageFlows messagingDbGateway;
    public MessageRepository messagingGateway;
    public AccountRepository accountGateway;
    public ApiGateway apiGateway;
    public Analytics analytics;
    public ClipboardManager clipboardManager;
    /** The running load of the thread and of its contact: a newer load replaces them. */
    private volatile io.reactivex.rxjava3.disposables.Disposable messagesLoad, contactLoad;
    /**
     * Invoked by the message store after a batch. It reloads the thread with markRead false,
     * because mask 1 selects the default. The same instance is registered in onFirstViewAttach and
     * removed in onDestroy, so it must not be recreated.
     */
    public final Function0 refreshListener = () -> {
        reloadThread(this, false, 1, null);
        return Unit.INSTANCE;
    };

    /**
     * draftText and senderId start as "", so the first showSendButton call gets false. params is
     * stored before injectChatPresenter runs and fills the dependency fields read by the getters.
     */
    public ChatPresenter(@NotNull ChatParams params) {
        super();
        Intrinsics.checkParameterIsNotNull(params, "params");
        this.draftText = "";
        this.senderId = "";
        this.params = params;
        ZApp.Companion.getAppComponent().injectChatPresenter(this);
    }

    /**
     * The message text serves as both the clip label and the clip content.
     */
    public final void copyMessage(@NotNull ChatMessage2 message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        ClipboardManager clipboardManager = this.clipboardManager;
        if (clipboardManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clipboardManager");
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText((CharSequence)message.getMessage(), (CharSequence)message.getMessage()));

    }

    public final void removeMessage(@NotNull ChatMessage2 message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // The store identifies the message by its remote number and client ID; failures are only
        // printed.
        SubscribersKt.subscribeBy(getMessagingDbGateway().deleteMessage(message.getRemoteNumber(), message.getClientId()), it -> {
            it.printStackTrace();
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    /**
     * Like the other getters here, returns the field or throws
     * UninitializedPropertyAccessException naming it when it is still null.
     */
    public final AccountRepository getAccountGateway() {
        AccountRepository gateway = accountGateway;
        if (gateway == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
        }

        return gateway;
    }

    public final Analytics getAnalytics() {
        Analytics analytics = this.analytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
        }

        return analytics;
    }

    public final ApiGateway getApiGateway() {
        ApiGateway gateway = apiGateway;
        if (gateway == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiGateway");
        }

        return gateway;
    }

    public final ClipboardManager getClipboardManager() {
        ClipboardManager clipboardManager = this.clipboardManager;
        if (clipboardManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clipboardManager");
        }

        return clipboardManager;
    }

    public final ContactsDataSource getDataSource() {
        ContactsDataSource source = dataSource;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
        }

        return source;
    }

    /**
     * Logs the event first, then sends draftText to the thread's number from senderId. The draft
     * and the input field are cleared as soon as the send is subscribed, without waiting for it to
     * finish, and a failed send is only printed.
     */
    public final void sendMessage() {
        Analytics analytics = this.analytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
        }
        analytics.logEvent("outgoing_message", null);
        MessageRepository gateway = this.getMessagingGateway();
        AccountRecord account = this.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        SubscribersKt.subscribeBy(gateway.sendNewMessage(account, params.getToNumber(), draftText, senderId), it -> {
            it.printStackTrace();
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        this.draftText = "";
        this.getViewState().clearInputField();
    }

    /**
     * Sends the given text with an empty sender ID instead of senderId. Once the send completes,
     * retryAfterDelay asks the gateway for the account's history.
     */
    public final void sendFeedbackTo(String message) {
        MessageRepository gateway = getMessagingGateway();
        AccountRecord account = this.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }
        SubscribersKt.subscribeBy(gateway.sendNewMessage(account, params.getToNumber(), message, ""),
                it -> {
                    handleError(it);
                    return Unit.INSTANCE;
                },
                () -> {
                    retryAfterDelay();
                    return Unit.INSTANCE;
                }
        );
    }

    private final void handleError(Throwable e) {
        e.printStackTrace();
    }

    public final void setDraftText(@NotNull String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.draftText = message;
        // Receives true when the draft has text.
        this.getViewState().showSendButton(message.length() != 0);
    }

    /**
     * Disposing the previous load first means only the newest load can reach showThread. markRead
     * is true on first attach and false on reloads from refreshListener.
     */
    public final void loadThread(boolean markRead) {
        // The loaded messages go straight to showThread. Errors are printed and the
        // view is left unchanged.
        if (messagesLoad != null) messagesLoad.dispose();
        messagesLoad = SubscribersKt.subscribeBy(getMessagingDbGateway().loadThread(this.params.getToNumber(), markRead), it -> {
            handleError(it);
            return Unit.INSTANCE;
        }, messages -> {
            showThread((List) messages);
            return Unit.INSTANCE;
        });
    }

    /**
     * Disposes the previous lookup so that a late contact cannot overwrite newer messages.
     * findContact has three outcomes, and each updates the view with the same messages: an error
     * or no match passes a null contact, and a match passes the contact.
     */
    public final void showThread(final List messages) {
        if (contactLoad != null) contactLoad.dispose();
        contactLoad = SubscribersKt.subscribeBy(
                getDataSource().findContact(params.getToNumber()),
                it -> {
                    getViewState().updateMessages(params.getToNumber(), null, messages);
                    return Unit.INSTANCE;
                },
                () -> {
                    getViewState().updateMessages(params.getToNumber(), null, messages);
                    return Unit.INSTANCE;
                },
                contact -> {
                    getViewState().updateMessages(params.getToNumber(), contact, messages);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Hands the message and the pair to the view unchanged for its popup.
     */
    public final void showMessagePoint(@NotNull final ChatMessage2 message, @NotNull final Pair point) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(point, "point");
        getViewState().showMessagePopup(message, point);
    }

    // Only messages whose delivery failed are sent again.
    public final void resendMessage(@NotNull ChatMessage2 message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // areEqual compares the status with the sending-error status without failing on null; any
        // other status returns without doing anything.
        if (Intrinsics.areEqual(message.getStatus(), MessageStatus.Companion.getSendingError())) {
            MessageRepository gateway = getMessagingGateway();
            AccountRecord account = this.account;
            if (account == null) {
                Intrinsics.throwUninitializedPropertyAccessException("account");
            }

            // Passes the existing message to sendMessage, instead of building a new one from the
            // draft as this class's sendMessage() does.
            SubscribersKt.subscribeBy(gateway.sendMessage(account, message), it -> {
                handleError(it);
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE);
        }

    }

    public final MessageFlows getMessagingDbGateway() {
        MessageFlows gateway = messagingDbGateway;
        if (gateway == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messagingDbGateway");
        }

        return gateway;
    }

    public final MessageRepository getMessagingGateway() {
        MessageRepository gateway = messagingGateway;
        if (gateway == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messagingGateway");
        }

        return gateway;
    }

    /**
     * The account is requested twice: once to set account and possibly send the feedback text, and
     * once inside the sender chain. The two requests are independent and may finish in either
     * order.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().initView();
        getViewState().showSendButton(draftText.length() != 0);
        getMessagingDbGateway().addChangeListener(this.refreshListener);
        loadThread(true);
        SubscribersKt.subscribeBy(
                AccountGatewayExt.getAccount(getAccountGateway(), null),
                it -> {
                    handleError(it);
                    return Unit.INSTANCE;
                },
                it -> {
                    account = it;
                    // The feedback text is sent only when PhoneNumberValidator.isValid accepts it.
                    // It is sent only here, after account is set, because sendFeedbackTo reads
                    // that field.
                    if (PhoneNumberValidator.isValid(params.getFeedbackText())) {
                        sendFeedbackTo(params.getFeedbackText());
                    }
                    return Unit.INSTANCE;
                }
        );
        Single<AccountRecord> accountSource = AccountGatewayExt.getAccount(getAccountGateway(), null);
        // Once the account arrives, zips the API sender list with the stored chat. The pair is
        // emitted only when both succeed, and either failure is only printed.
        Single<Pair> senderSource = accountSource.flatMap(record -> {
            Single<GetSendersReply> sendersSource = (Single) getApiGateway().getSmsSenders(record, params.getToNumber());
            Single<RecentChat> messagingRecordSource = getMessagingDbGateway().loadChat(params.getToNumber());
            return Single.zip(sendersSource, messagingRecordSource, (first, second) -> new Pair(first, second));
        });
        // hideSenderUi runs at subscription, so the sender controls stay hidden until
        // applySenderList shows them, and they stay hidden if the chain fails.
        Single<Pair> subscribedSource = senderSource.doOnSubscribe(disposable -> getViewState().hideSenderUi());

        Intrinsics.checkNotNullExpressionValue(subscribedSource, "doOnSubscribe(...)");
        SubscribersKt.subscribeBy(subscribedSource, it -> {
            it.printStackTrace();
            return Unit.INSTANCE;
        }, it -> {
            GetSendersReply reply = (GetSendersReply) it.component1();
            RecentChat recentChat = (RecentChat) it.component2();
            // Uses the sender stored for this chat as the preferred choice and animates the
            // reveal.
            applySenderList(reply.getSenders(), recentChat.getSenderId(), true);
            return Unit.INSTANCE;
        });
    }

    /**
     * Loads history for a one-item list holding the current account. delay(1, SECONDS) postpones
     * the completion signal by one second, and errors are only printed.
     */
    private final void retryAfterDelay() {
        MessageRepository gateway = getMessagingGateway();
        AccountRecord account = this.account;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
        }

        final Completable delayed = gateway.loadHistory(CollectionsKt.listOf(account)).delay(1L, TimeUnit.SECONDS);
        Intrinsics.checkNotNullExpressionValue(delayed, "delay(...)");
        SubscribersKt.subscribeBy(
                delayed,
                it -> {
                    handleError(it);
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE
        );
    }

    /**
     * Normalises senderId against the list. With senders [A, B], an empty or absent "C" becomes A,
     * "B" stays B, and an empty list gives "". The result is stored in senderId, saved for this
     * number in the store and then shown, in that order.
     */
    public final void applySenderList(@NotNull List senders, @NotNull String senderId, boolean animate) {
        Intrinsics.checkParameterIsNotNull(senders, "senders");
        Intrinsics.checkParameterIsNotNull(senderId, "senderId");
        if (senders.isEmpty()) {
            senderId = "";
        } else if (senderId.length() == 0 || senders.indexOf(senderId) == -1) {
            senderId = (String)CollectionsKt.first(senders);
        }

        this.senderId = senderId;
        SubscribersKt.subscribeBy(
                getMessagingDbGateway().saveSender(params.getToNumber(), this.senderId),
                it -> {
                    it.printStackTrace();
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE
        );
        getViewState().showSenderUi(senders, this.senderId, animate);
    }

    // Applies the default value of animate when bit 4 of the mask is set.
    public static void applySenderList$default(ChatPresenter presenter, List senders, String senderId, boolean animate, int mask, Object marker) {
        presenter.applySenderList(senders, senderId, (mask & 4) != 0 ? false : animate);
    }

    /**
     * Removes the same refreshListener instance that was added, then disposes both loads so
     * neither calls the view after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getMessagingDbGateway().removeChangeListener(this.refreshListener);
        if (messagesLoad != null) messagesLoad.dispose();
        if (contactLoad != null) contactLoad.dispose();
    }

    // Applies the default value of markRead when bit 1 of the mask is set.
    public static void reloadThread(ChatPresenter presenter, boolean markRead, int mask, Object marker) {
        if ((mask & 1) != 0) {
            markRead = false;
        }

        presenter.loadThread(markRead);
    }

    /**
     * Arguments for ChatPresenter: the thread's number and a feedback text, neither of which is
     * null.
     */
    public static final class ChatParams implements Parcelable {
        public static final Parcelable.Creator<ChatParams> CREATOR = new ChatParamsCreator();
        @NotNull
        public final String toNumber;
        @NotNull
        public final String feedbackText;

        @NotNull
        public final String getToNumber() {
            return this.toNumber;
        }

        @NotNull
        public final String getFeedbackText() {
            return this.feedbackText;
        }

        public ChatParams(@NotNull String toNumber, @NotNull String feedbackText) {
            super();
            Intrinsics.checkParameterIsNotNull(toNumber, "toNumber");
            Intrinsics.checkParameterIsNotNull(feedbackText, "feedbackText");
            this.toNumber = toNumber;
            this.feedbackText = feedbackText;
        }

        // Applies the default value of feedbackText when bit 2 of the mask is set.
        public ChatParams(String toNumber, String feedbackText, int mask, DefaultConstructorMarker marker) {
            this(toNumber, (mask & 2) != 0 ? "" : feedbackText);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            // Value equality on both strings; the constructor rejects nulls, so areEqual never
            // sees null here.
            if (this == o) return true;
            if (!(o instanceof ChatParams)) return false;

            ChatParams other = (ChatParams) o;
            if (!Intrinsics.areEqual(toNumber, other.toNumber)) return false;
            if (!Intrinsics.areEqual(feedbackText, other.feedbackText)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two strings with multiplier 31 in the same order as equals.
            int result = toNumber.hashCode();
            result = 31 * result + feedbackText.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Params(toNumber=" + toNumber + ", feedbackText=" + feedbackText + ")";
        }

        @Override
        public final void writeToParcel(@NotNull android.os.Parcel dest, int flags) {
            Intrinsics.checkParameterIsNotNull(dest, "dest");
            // Written as toNumber then feedbackText, so createFromParcel must read them in this
            // order.
            dest.writeString(this.toNumber);
            dest.writeString(this.feedbackText);
        }

        public static final class ChatParamsCreator
                implements android.os.Parcelable.Creator {

            @Override
            @NotNull
            public final ChatPresenter.ChatParams createFromParcel(@NotNull android.os.Parcel parcel) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                // A null string read from the parcel fails the constructor's checks with an
                // exception.
                return new ChatPresenter.ChatParams(parcel.readString(), parcel.readString());
            }

            @Override
            @NotNull
            public final ChatPresenter.ChatParams[] newArray(int size) {
                return new ChatPresenter.ChatParams[size];
            }
        }
    }
}
