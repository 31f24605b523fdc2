/*
 * Drives one chat screen by loading the chat, its users and its messages, and passing every view
 * change through the Moxy view state. On first attach the code loads the chat and takes one
 * snapshot of the user list. That snapshot resolves the current user and shows up to 30 cached
 * messages, then replaces them with the server history. Alongside this, a live message stream is
 * merged into the same messages list, and older pages are prepended through nextCursor. The
 * attached flag limits read marking to times when a view is on screen, and the notifier is told
 * which chat is open. All subscriptions go into one injected CompositeDisposable, and the live
 * stream's handle is also kept so it can be removed when the presenter is destroyed.
 */
package com.gartador.sip.ui.screen.messaging.crmchat;

import app.chat.model.ChatUserMapper;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.Pair;
import kotlin.Unit;

import app.messaging2.ChatInteractor;

import kotlin.collections.CollectionsKt;

import kotlin.collections.MapsKt;


import navigation.Router;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import logging.AppLog;

import app.network.chat.ChatApi;

import app.crm2.CrmChatNotifier;

import com.gartador.sip.ZApp;
import com.gartador.sip.network.dto.ChatMessageRelated;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.chatpicker.CrmChatPickerPresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.managemembers.ManageMembersPresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.newchat.CrmChatNamePresenter;

import kotlin.ranges.RangesKt;








import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;



import kotlin.text.StringsKt;



import moxy.InjectViewState;

import chat.crmchat.view.CrmChatView;
import chat.crmchat.view.CrmChatViewStateDefaults;

/**
 * Moxy uses this annotation to pick up the view state from CrmChatPresenter$$ViewStateProvider, so
 * every getViewState() call below records a command that is replayed to re-attached views.
 */
@InjectViewState
public final class CrmChatPresenter extends BasePresenter<CrmChatView> {

    /**
     * Handles local file work: copying a picked Uri into the cache, deleting that copy, and
     * downloading attachments. It is filled in by the constructor's inject call.
     */
    @Inject
    public ChatInteractor chatFileGateway;
    /**
     * Source of every chat request and stream used here: chat details, users, history, pages,
     * sending, editing, deleting, muting and read marking.
     */
    @Inject
    public ChatApi crmChatGateway;
    /**
     * Told which chat is open while a view is attached, and asked once to dismiss this chat's
     * notifications.
     */
    @Inject
    public CrmChatNotifier crmChatNotificationManager;
    @Inject
    public Router router;
    @Inject
    public ClipboardManager clipboardManager;

    /**
     * Collects every subscription made here. The getter throws if injection never set it, so
     * nothing may subscribe before the constructor has run inject.
     */
    @Inject
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    /**
     * Ids of files whose download is in flight, used by downloadFile to ignore repeated taps. An
     * id is removed again on both success and failure, so a failed file can be tapped again.
     */
    public final Set<String> pendingDownloads = new LinkedHashSet<>();

    /**
     * Handle of the endless live message stream, kept apart so onDestroy can take it out of the
     * composite; CompositeDisposable.remove also disposes it.
     */
    private io.reactivex.rxjava3.disposables.Disposable messageUpdatesDisposable;

    /**
     * Null until onChatLoaded runs, and several actions return early while it is null. Mute and
     * read changes replace it with a modified copy rather than changing it in place.
     */
    public app.chat.model.ChatMapper chat;
    public final ChatParams params;
    /**
     * User id to user, replaced as a whole by onUsersLoaded and passed to every message-list
     * update so the view can resolve senders.
     */
    public Map<Long, ChatUserMapper> users = kotlin.collections.MapsKt.emptyMap();
    /**
     * Id of the user whose entry reports isCurrentUser. It stays 0 until such a user is found, and
     * own-message checks compare sender ids against it.
     */
    public long currentUserId;
    /**
     * Latest input text. sendMessage sends it and resets it to the empty string.
     */
    public String draftText = "";
    /**
     * True between attachView and detachView. Read marking is skipped while it is false, so
     * messages that arrive in the background stay unread.
     */
    public boolean attached;
    /**
     * createdAt of the first (oldest) message held. It is the paging key for loadMoreMessages, and
     * while it is null no older page is requested.
     */
    public String nextCursor;
    /**
     * Starts true so the first scroll can page. Each load result then sets it from the server's
     * flag or from whether the cache held more than 30 messages.
     */
    public boolean hasMoreMessages = true;
    /**
     * Set while an older-page request is running so scroll callbacks cannot start a second one.
     * Both the success and the failure callback clear it.
     */
    public boolean loadingMore;
    /**
     * Oldest message first: older pages are inserted at index 0 and new ones appended. Read
     * marking scans from the end to find the newest message.
     */
    public List<app.chat.model.ChatMessage2> messages = new ArrayList<>();

    /**
     * Fields are injected here, so the lazy getters below are usable from construction on. A null
     * params object is rejected.
     */
    public CrmChatPresenter(ChatParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;

        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void attachView(CrmChatView view) {
        super.attachView(view);
        attached = true;
        getCrmChatNotificationManager().setOpenChatId(params.getChatId());
        if (chat != null) {
            loadChat();
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().initView();
        getViewState().showSendButton(false);

        final CrmChatNotifier notificationManager = getCrmChatNotificationManager();
        notificationManager.dismissChat(params.getChatId());

        loadChat();
        observeUsers();
    }

    @Override
    public void detachView(CrmChatView view) {
        attached = false;
        getCrmChatNotificationManager().setOpenChatId(null);
        super.detachView(view);
    }

    @Override
    public void onDestroy() {
        if (messageUpdatesDisposable != null) {
            getDisposables().remove(messageUpdatesDisposable);
            messageUpdatesDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * take(1) keeps only the first user list, so later user changes are not applied. The live
     * message stream starts right after subscribing, without waiting for the users to arrive.
     */
    public final void observeUsers() {
        final io.reactivex.rxjava3.core.Flowable usersFlowable = getCrmChatGateway().observeUsers().take(1L).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(usersFlowable, "observeOn(...)");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(
                usersFlowable,
                error -> onUsersLoadFailed(this, (Throwable) error),
                () -> Unit.INSTANCE,
                usersList -> onUsersLoaded(this, (List) usersList)), getDisposables());
        observeMessageUpdates();
    }

    /**
     * One snapshot of the locally observed chat feeds onMessagesPageLoaded, which then always asks
     * the server for fresh history. A failure falls back to the server directly.
     */
    public final void loadCachedMessages() {
        final io.reactivex.rxjava3.core.Flowable cachedFlowable = getCrmChatGateway().observeChat(params.getChatId()).take(1L).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(cachedFlowable, "observeOn(...)");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(
                cachedFlowable,
                error -> onCachedMessagesFailed(this, (Throwable) error),
                () -> Unit.INSTANCE,
                cached -> onMessagesPageLoaded(this, (List) cached)), getDisposables());
    }

    /**
     * Unlike loadCachedMessages, there is no take here, so every emission of the chat stream is
     * merged into the list by onMessagesUpdated until onDestroy.
     */
    public final void observeMessageUpdates() {
        final io.reactivex.rxjava3.core.Flowable stream = getCrmChatGateway().observeChat(params.getChatId()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(stream, "observeOn(...)");
        messageUpdatesDisposable = io.reactivex.rxjava3.kotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(
                stream,
                error -> onObserveFailed((Throwable) error),
                () -> Unit.INSTANCE,
                updated -> onMessagesUpdated(this, (List) updated)), getDisposables());
    }

    /**
     * The result is a Pair of message list and has-more flag; onLatestMessagesLoaded replaces the
     * whole list with it.
     */
    public final void loadLatestMessages() {
        final io.reactivex.rxjava3.core.Single stream = getCrmChatGateway().fetchHistory(params.getChatId()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(stream, "observeOn(...)");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(
                stream,
                error -> onRefreshFailed(this, (Throwable) error),
                result -> onLatestMessagesLoaded(this, (Pair) result)), getDisposables());
    }

    /**
     * Takes the first user that reports isCurrentUser. If none does, currentUserId keeps its
     * earlier value (0 at start), and no message then counts as the user's own.
     */
    public final void resolveCurrentUser() {
        ChatUserMapper me = null;
        for (final ChatUserMapper user : users.values()) {
            if (user.isCurrentUser()) {
                me = user;
                break;
            }
        }

        if (me != null) {
            currentUserId = me.getId();
        }
    }

    /**
     * There is no observeOn here, so onChatLoaded runs on whatever thread getChat delivers on.
     */
    public final void loadChat() {
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(
                getCrmChatGateway().getChat(params.getChatId()),
                error -> handleChatLoadError((Throwable) error),
                loadedChat -> onChatLoaded(this, (app.chat.model.ChatMapper) loadedChat)), getDisposables());
    }

    /**
     * Clicks on failed file messages do nothing. Failed messages without a local id also do
     * nothing.
     */
    public final void onMessageClick(app.chat.model.ChatMessage2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A failed non-file message with a local id is resent. The returned message is discarded,
        // and errors are only logged.
        if (message.isFailed()) {
            final ChatMessageRelated related = message.getRelated();
            if (related != null && related.isFile()) {
                return;
            }

            final String localId = message.getLocalId();
            if (localId != null) {
                io.reactivex.rxjava3.kotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(
                        getCrmChatGateway().resendMessage(localId),
                        error -> onRetryFailed((Throwable) error),
                        result -> ignoreMessageResult((app.chat.model.ChatMessage2) result)), getDisposables());
                return;
            }
        } else {
            // A sent file message starts a download. The name falls back from the related file's
            // name to the message's file name and then to "file"; a message without a file id does
            // nothing.
            final ChatMessageRelated related = message.getRelated();
            if (related != null && related.isFile()) {
                final Long fileId = related.getId();
                if (fileId != null) {
                    final String fileIdStr = fileId.toString();
                    if (fileIdStr != null) {
                        String fileName = related.getName();
                        if (fileName == null) {
                            fileName = message.getFileName();
                            if (fileName == null) {
                                fileName = "file";
                            }
                        }
                        downloadFile(fileIdStr, fileName);
                    }
                }
            }
        }
    }

    /**
     * Only on success does the router close the screen; on failure the screen stays and the error
     * is logged.
     */
    public final void leaveChat() {
        final io.reactivex.rxjava3.core.Completable completable = getCrmChatGateway().leaveChat(params.getChatId())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "observeOn(...)");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                SubscribersKt.subscribeBy(completable, error -> onLeaveChatFailed((Throwable) error), () -> goBackAfterLeave(this)),
                getDisposables()
        );
    }

    public final void loadMoreMessages() {
        // A page is requested only when none is running, the last result reported more, and a
        // cursor exists. For example, after 30 cached messages out of 45, nextCursor is the first
        // message's createdAt and the next page is fetched before it.
        if (!loadingMore && hasMoreMessages) {
            final String cursor = nextCursor;
            if (cursor != null) {
                loadingMore = true;
                CrmChatView viewState = getViewState();
                viewState.showLoadingMore(true);
                final io.reactivex.rxjava3.core.Single stream = getCrmChatGateway().loadMessagePage(params.getChatId(), cursor).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                Intrinsics.checkNotNullExpressionValue(stream, "observeOn(...)");
                io.reactivex.rxjava3.kotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(
                        stream,
                        error -> onLoadMoreFailed(this, (Throwable) error),
                        result -> onMessagesLoaded(this, (Pair) result)), getDisposables());
            }
        }

    }

    /**
     * Only asks the view to confirm deletion; the actual removal happens in deleteMessage after
     * the user confirms.
     */
    public final void showMessageMenu(app.chat.model.ChatMessage2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        getViewState().showDeleteMessageConfirmation(message);
    }

    /**
     * Only the current user's messages among the given ids are deleted. For example, with ids [a,
     * b] where b was sent by someone else, only a is sent for deletion; if none qualify, selection
     * mode just ends.
     */
    public final void deleteMessages(List<String> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        final ArrayList<app.chat.model.ChatMessage2> ownMessages = new ArrayList<>();

        for (app.chat.model.ChatMessage2 message : messages) {
            if (ids.contains(message.getId()) && message.getSenderId() == currentUserId) {
                ownMessages.add(message);
            }
        }

        final ArrayList<String> ownIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ownMessages, 10));

        for (app.chat.model.ChatMessage2 message : ownMessages) {
            ownIds.add(message.getId());
        }

        if (ownIds.isEmpty()) {
            getViewState().stopSelectMode();
        } else {
            CrmChatView viewState = getViewState();
            viewState.setLoadingVisible(true);
            viewState = getViewState();
            viewState.stopSelectMode();

            // flatMapCompletable starts one delete request per id and completes once all have
            // finished, or fails on the first error. The list itself is not edited here and is
            // left for the live stream.
            final io.reactivex.rxjava3.core.Observable idsObservable = io.reactivex.rxjava3.core.Observable.fromIterable(ownIds);
            final Function1 deleteRequest = messageId -> deleteMessageRequest(this, (String) messageId);
            final io.reactivex.rxjava3.core.Completable completable = idsObservable.flatMapCompletable(messageId -> applyMaybeMapper(deleteRequest, messageId)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(completable, "observeOn(...)");
            io.reactivex.rxjava3.kotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(
                    completable,
                    error -> onDeleteMessagesFailed(this, (Throwable) error),
                    () -> onDeleteMessagesDone(this)
            ), getDisposables());
        }
    }

    /**
     * On success the router exits this screen; on failure the error is logged and the screen
     * stays.
     */
    public final void deleteChat() {
        final io.reactivex.rxjava3.core.Completable completable = getCrmChatGateway()
                .deleteChat(params.getChatId())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "observeOn(...)");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                SubscribersKt.subscribeBy(completable, error -> onDeleteChatFailed((Throwable) error), () -> goBack(this)),
                getDisposables()
        );
    }

    /**
     * Single-message deletion without observeOn or any loading indicator; the result reaches the
     * list only through other updates.
     */
    public final void deleteMessage(app.chat.model.ChatMessage2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        getCrmChatGateway().deleteMessage(params.getChatId(), message.getId()),
                        error -> onDeleteMessageFailed((Throwable) error),
                        () -> noOp()),
                getDisposables()
        );
    }

    public final void sendMessage() {
        // Blank or whitespace-only drafts are ignored. The draft and input field are cleared
        // before the request, and a failure is only logged.
        if (StringsKt.isBlank(this.draftText)) {
            return;
        }
        final String text = this.draftText;
        this.draftText = "";
        getViewState().clearInputField();
        getViewState().showSendButton(false);
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        getCrmChatGateway().sendText(params.getChatId(), text),
                        error -> onSendMessageFailed((Throwable) error),
                        sent -> ignoreSentMessage((app.chat.model.ChatMessage2) sent)),
                getDisposables()
        );
    }

    /**
     * Redraws from the current fields. The read-only flag counts as false while the chat is not
     * loaded yet.
     */
    public final void refreshMessageList() {
        getViewState().updateMessages(messages, users, currentUserId, chat != null && chat.isReadOnly(), false);
    }

    /**
     * Enters selection mode and re-checks whether other chats exist, which decides whether the
     * forward button is visible.
     */
    public final void reloadChat() {
        getViewState().startSelectMode();
        checkOtherChats();
    }

    public final void dismissSelection() {
        getViewState().stopSelectMode();
    }

    public final void showMessageDetails(app.chat.model.ChatMessage2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        getViewState().showEditMessageDialog(message);
    }

    /**
     * Uses the same own-message filter as deleteMessages, so the count shown is what would really
     * be deleted. For example, 3 selected with 2 own shows 2.
     */
    public final void showSelectedCount(List<String> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        final ArrayList<app.chat.model.ChatMessage2> ownMessages = new ArrayList<>();

        for (app.chat.model.ChatMessage2 message : messages) {
            if (ids.contains(message.getId()) && message.getSenderId() == currentUserId) {
                ownMessages.add(message);
            }
        }

        final ArrayList<String> ownIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ownMessages, 10));

        for (app.chat.model.ChatMessage2 message : ownMessages) {
            ownIds.add(message.getId());
        }

        if (ownIds.isEmpty()) {
            getViewState().stopSelectMode();
        } else {
            getViewState().showDeleteSelectedConfirmation(ownIds.size());
        }
    }

    /**
     * Asks the view to open its file picker; the picked Uri comes back through sendFileFromUri.
     */
    public final void refreshView() {
        getViewState().pickFile();
    }

    /**
     * The copy into the cache runs on the io scheduler, then sendFile uploads that copy. Only the
     * final result switches to the main thread, and it is discarded; errors are logged.
     */
    public final void sendFileFromUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        final io.reactivex.rxjava3.core.Single loadFile = getChatFileGateway()
                .copyToCache(uri)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        final Function1 mapper = file -> sendFile(this, (File) file);
        io.reactivex.rxjava3.core.Single sendSingle = loadFile.flatMap(file -> applySingleMapper(mapper, file));
        sendSingle = sendSingle.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(sendSingle, "observeOn(...)");

        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                SubscribersKt.subscribeBy(sendSingle, error -> onSendFileFailed((Throwable) error), sent -> ignoreMessage((app.chat.model.ChatMessage2) sent)),
                getDisposables()
        );
    }

    /**
     * The popup is shown only for the user's own messages that are neither deleted nor failed; any
     * other long-press does nothing.
     */
    public final void showMessageContextMenu(app.chat.model.ChatMessage2 message, Pair point) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(point, "point");
        if (message.getSenderId() == currentUserId && !message.isDeleted() && !message.isFailed()) {
            getViewState().showMessagePopup(message, point);
        }
    }

    /**
     * The send button is shown only while the text has a non-blank character, matching the guard
     * in sendMessage.
     */
    public final void onTextChanged(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        draftText = text;

        getViewState().showSendButton(!StringsKt.isBlank(text));
    }

    /**
     * Takes one snapshot of all chats to decide whether there is anywhere else to forward messages
     * to.
     */
    public final void checkOtherChats() {
        final io.reactivex.rxjava3.core.Flowable observeChats = getCrmChatGateway()
                .observeChats()
                .take(1L)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeChats, "observeOn(...)");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        observeChats,
                        error -> onCheckOtherChatsFailed(this, (Throwable) error),
                        () -> Unit.INSTANCE,
                        chats -> updateHasOtherParticipants(this, (List) chats)),
                getDisposables()
        );
    }

    public final void toggleMute() {
        // The snapshot taken here is what applyMuteState copies, so a chat reloaded while the
        // request runs is overwritten with this older copy plus the new mute flag.
        final app.chat.model.ChatMapper ch = chat;
        if (ch == null) {
            return;
        }
        final boolean newMuted = !ch.isMuted();
        final io.reactivex.rxjava3.core.Completable completable = getCrmChatGateway()
                .setMuted(params.getChatId(), newMuted)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "observeOn(...)");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                SubscribersKt.subscribeBy(completable, error -> onToggleMuteFailed((Throwable) error), () -> applyMuteState(this, ch, newMuted)),
                getDisposables());
    }

    /**
     * Selection ends before navigating, and the picker receives this chat's id together with the
     * selected message ids.
     */
    public final void openChatPicker(List<String> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        getViewState().stopSelectMode();
        final CrmChatPickerPresenter.ForwardParams forwardParams = new CrmChatPickerPresenter.ForwardParams(this.params.getChatId(), ids);
        getRouter().navigateTo(ScreenRouter.INSTANCE.crmChatPickerScreen(forwardParams));
    }

    public final void addParticipants() {
        // Opens member management for this chat id without checking ownership; onChatLoaded
        // decides whether the menu entry is visible.
        getRouter().navigateTo(ScreenRouter.INSTANCE.manageMembersScreen(new ManageMembersPresenter.ManageMembersParams(params.getChatId())));
    }

    public final void openRenameChat() {
        // Nothing happens before the chat is loaded, because the current title is needed to
        // prefill the rename screen.
        final app.chat.model.ChatMapper ch = this.chat;
        if (ch == null) {
            return;
        }
        final CrmChatNamePresenter.Params nameParams = new CrmChatNamePresenter.Params(CrmChatNamePresenter.Params.Mode.RENAME, null,
                params.getChatId(), ch.getTitle(), null, 18, null);
        getRouter().navigateTo(ScreenRouter.INSTANCE.crmChatNameScreen(nameParams));
    }

    public final void markLastMessageRead() {
        // Only group chats are marked, and only while attached. The scan runs from the end for the
        // newest message that is neither deleted nor failed; for [m1, m2 failed, m3 deleted] it
        // marks m1.
        if (!this.attached) {
            return;
        }

        final app.chat.model.ChatMapper ch = this.chat;
        if (ch == null || !ch.isGroup()) {
            return;
        }

        final List<app.chat.model.ChatMessage2> currentMessages = this.messages;
        int i = currentMessages.size();

        app.chat.model.ChatMessage2 last = null;
        while (true) {
            if (i <= 0) {
                break;
            }

            i--;
            final app.chat.model.ChatMessage2 item = currentMessages.get(i);

            if (!item.isDeleted() && !item.isFailed()) {
                last = item;
                break;
            }
        }

        final app.chat.model.ChatMessage2 lastMessage = last;
        if (lastMessage == null) {
            return;
        }
        markMessagesRead(lastMessage.getId());
    }

    /**
     * Sends a read marker up to the given message; on success onMarkedRead sets the cached chat's
     * unread count to zero.
     */
    public final void markMessagesRead(String messageId) {
        final io.reactivex.rxjava3.core.Completable completable = getCrmChatGateway()
                .markRead(params.getChatId(), messageId)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "observeOn(...)");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                SubscribersKt.subscribeBy(completable, error -> onMarkReadFailed((Throwable) error), () -> onMarkedRead(this, messageId)),
                getDisposables()
        );
    }

    public final void downloadFile(String fileId, String fileName) {
        // A second tap on a file that is still downloading is ignored. The id is recorded and the
        // view told to show progress before the request starts on the io scheduler.
        if (this.pendingDownloads.contains(fileId)) {
            return;
        }

        this.pendingDownloads.add(fileId);
        this.getViewState().onFileDownloadStarted(fileId);
        final io.reactivex.rxjava3.core.Single observed = this.getChatFileGateway()
                .download(fileId, fileName)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observed, "observeOn(...)");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        observed,
                        error -> CrmChatPresenter.onDownloadFailed(this, fileId, fileName, (Throwable) error),
                        uri -> CrmChatPresenter.onFileDownloaded(this, fileId, fileName, (Uri) uri)
                ),
                getDisposables()
        );
    }

    /**
     * The edited message returned by the server replaces the old one by id through replaceMessage.
     */
    public final void updateMessage(app.chat.model.ChatMessage2 message, String newText) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(newText, "newText");
        final io.reactivex.rxjava3.core.Single single = getCrmChatGateway()
                .editMessage(params.getChatId(), message.getId(), newText)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "observeOn(...)");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
                SubscribersKt.subscribeBy(single, error -> onUpdateMessageFailed((Throwable) error),
                        newMessage -> replaceMessage(this, message, (app.chat.model.ChatMessage2) newMessage)),
                getDisposables());
    }

    public final String resolveMimeType(String fileName) {
        // The extension after the last dot is lowercased, so "Report.PDF" looks up "pdf". A name
        // without a dot looks up an empty extension, and whenever the map has no type the result
        // is application/octet-stream.
        final String extension = StringsKt.substringAfterLast(fileName, '.', "")
                .toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(extension, "toLowerCase(...)");

        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : "application/octet-stream";
    }

    /**
     * Returns the live set itself, so callers see later additions and removals.
     */
    public final Set<String> getPendingDownloads() {
        return this.pendingDownloads;
    }

    /**
     * Stores the chat and sets up the menus. Leave is hidden for chats with at most one
     * participant. Delete shows for owners or single-participant chats, while member management
     * and rename show only for owners. For example, a non-owner in a 1-person chat sees delete but
     * not leave.
     */
    public static final Unit onChatLoaded(CrmChatPresenter presenter, app.chat.model.ChatMapper chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        presenter.chat = chat;

        CrmChatView v = presenter.getViewState();
        v.updateTitle(chat.getTitle());

        v = presenter.getViewState();
        // The view receives the negation of isMuted, the same convention applyMuteState uses.
        v.updateMuteState(!chat.isMuted());

        final boolean isSingleParticipant = chat.getParticipants().size() <= 1;
        v = presenter.getViewState();
        v.updateLeaveMenuVisibility(!isSingleParticipant);

        v = presenter.getViewState();
        v.updateDeleteMenuVisibility(chat.isOwner() || isSingleParticipant);

        v = presenter.getViewState();
        v.updateManageMembersMenuVisibility(chat.isOwner());

        v = presenter.getViewState();
        v.updateRenameMenuVisibility(chat.isOwner());

        presenter.markLastMessageRead();

        return Unit.INSTANCE;
    }

    /**
     * Resets the paging guard and spinner but keeps nextCursor, so the next scroll retries the
     * same page.
     */
    public static final Unit onLoadMoreFailed(CrmChatPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.loadingMore = false;

        final CrmChatView v = presenter.getViewState();
        v.showLoadingMore(false);

        final AppLog appLog = AppLog.INSTANCE;
        appLog.error(it, "Failed to load more messages");

        return Unit.INSTANCE;
    }

    /**
     * Hides the loading indicator and stops there. Cached and server messages are loaded only from
     * onUsersLoaded, while the live stream started by observeUsers still runs.
     */
    public static final Unit onUsersLoadFailed(CrmChatPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        final AppLog appLog = AppLog.INSTANCE;
        appLog.error(error, "Failed to load users");
        CrmChatView viewState = presenter.getViewState();
        viewState.setLoadingVisible(false);
        return Unit.INSTANCE;
    }

    /**
     * Builds an insertion-ordered map keyed by user id, where a later duplicate id replaces an
     * earlier one. Only after the current user is resolved does it load the cached messages, so
     * own-message checks see the right id.
     */
    public static final Unit onUsersLoaded(CrmChatPresenter presenter, List<ChatUserMapper> usersList) {
        Intrinsics.checkNotNull(usersList);
        final Map<Long, ChatUserMapper> usersMap = new LinkedHashMap<>(
                RangesKt.coerceAtLeast(
                        MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(usersList, 10)), 16));
        for (final ChatUserMapper userEntry : usersList) {
            usersMap.put(userEntry.getId(), userEntry);
        }
        presenter.users = usersMap;
        presenter.resolveCurrentUser();
        presenter.loadCachedMessages();
        return Unit.INSTANCE;
    }

    /**
     * Deletion runs later on the io scheduler so it never blocks the thread that finished the
     * upload.
     */
    public static final void scheduleFileCleanup(CrmChatPresenter presenter, File file) {
        io.reactivex.rxjava3.schedulers.Schedulers.io().scheduleDirect(() -> cleanupFile(presenter, file));
    }

    public static final Unit onSendFileFailed(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");

        AppLog.INSTANCE.error(it, "Failed to send file");

        return Unit.INSTANCE;
    }

    /**
     * doFinally runs after success, error or disposal, so the cached copy made by copyToCache is
     * scheduled for deletion in every case.
     */
    public static final io.reactivex.rxjava3.core.SingleSource sendFile(CrmChatPresenter presenter, File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // The prepared local copy is removed once the upload has finished
        return presenter.getCrmChatGateway().uploadFile(presenter.params.getChatId(), file)
                .doFinally(() -> scheduleFileCleanup(presenter, file));
    }

    /**
     * On failure, forwarding is hidden instead of offering a picker that may have no targets.
     */
    public static final Unit onCheckOtherChatsFailed(CrmChatPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final CrmChatView v = presenter.getViewState();
        v.updateForwardButtonVisibility(false);
        AppLog.INSTANCE.error(it, "Failed to check other chats");
        return Unit.INSTANCE;
    }

    /**
     * Counts chats whose id differs from this one. For example, a list holding only this chat
     * hides the forward button, and any second chat shows it.
     */
    public static final Unit updateHasOtherParticipants(CrmChatPresenter presenter, List<app.chat.model.ChatMapper> chats) {
        Intrinsics.checkNotNull(chats);
        final Collection<app.chat.model.ChatMapper> otherChats = new ArrayList<>();
        for (app.chat.model.ChatMapper chat : chats) {
            if (!Intrinsics.areEqual(chat.getId(), presenter.params.getChatId())) {
                otherChats.add(chat);
            }
        }
        CrmChatView v = presenter.getViewState();
        v.updateForwardButtonVisibility(!otherChats.isEmpty());
        return Unit.INSTANCE;
    }

    public static final Unit ignoreMessage(app.chat.model.ChatMessage2 it) {
        return Unit.INSTANCE;
    }

    public static final Unit ignoreSentMessage(app.chat.model.ChatMessage2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public static final Unit onRetryFailed(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppLog.INSTANCE.error(it, "Failed to retry message");
        return Unit.INSTANCE;
    }

    public static final Unit ignoreMessageResult(app.chat.model.ChatMessage2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Adapts a Kotlin Function1 to the flatMapCompletable mapper by casting its result;
     * deleteMessages uses it with deleteMessageRequest.
     */
    public static final io.reactivex.rxjava3.core.CompletableSource applyMaybeMapper(Function1 mapper, Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (io.reactivex.rxjava3.core.CompletableSource) mapper.invoke(p0);
    }

    public static final Unit onSendMessageFailed(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppLog.INSTANCE.error(it, "Failed to send message");
        return Unit.INSTANCE;
    }

    /**
     * Same adapter as applyMaybeMapper but for flatMap on a Single; sendFileFromUri uses it with
     * sendFile.
     */
    public static final io.reactivex.rxjava3.core.SingleSource applySingleMapper(Function1 mapper, Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (io.reactivex.rxjava3.core.SingleSource) mapper.invoke(p0);
    }

    /**
     * Hands the cached upload copy back to the file gateway for deletion; it is run on the io
     * scheduler by scheduleFileCleanup.
     */
    public static final void cleanupFile(CrmChatPresenter presenter, File file) {
        final ChatInteractor fileGateway = presenter.getChatFileGateway();
        Intrinsics.checkNotNull(file);
        fileGateway.deleteCachedFile(file);
    }

    public static final Unit noOp() {
        return Unit.INSTANCE;
    }

    /**
     * Builds one delete request for this chat; deleteMessages runs one per own id.
     */
    public static final io.reactivex.rxjava3.core.CompletableSource deleteMessageRequest(CrmChatPresenter presenter, String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        return presenter.getCrmChatGateway().deleteMessage(presenter.params.getChatId(), messageId);
    }

    /**
     * Only hides the loading indicator; the deleted messages leave the list through the live
     * stream, not here.
     */
    public static final Unit onDeleteMessagesDone(CrmChatPresenter presenter) {
        CrmChatView v = presenter.getViewState();
        v.setLoadingVisible(false);
        return Unit.INSTANCE;
    }

    /**
     * Copies the chat with the unread count set to 0; that is the argument position applyMuteState
     * fills from getUnreadCount. A null chat stays null.
     */
    public static final Unit onMarkedRead(CrmChatPresenter presenter, String messageId) {
        final app.chat.model.ChatMapper ch = presenter.chat;
        presenter.chat = ch != null ? ch.copy(ch.getId(), ch.getTitle(), ch.getParticipantIds(), ch.getCreatedAt(), ch.getLastRead(), ch.isOwner(), ch.getAvatar(), ch.isMuted(), ch.getHasSound(), 0, ch.getOwner()) : null;
        AppLog.INSTANCE.i("Marked messages as read up to " + messageId);
        return Unit.INSTANCE;
    }

    public static final Unit onMarkReadFailed(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppLog.INSTANCE.error(it, "Failed to mark messages as read");
        return Unit.INSTANCE;
    }

    public static final Unit onDeleteMessagesFailed(CrmChatPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        CrmChatView v = presenter.getViewState();
        v.setLoadingVisible(false);
        AppLog.INSTANCE.error(it, "Failed to delete messages");
        return Unit.INSTANCE;
    }

    public static final Unit onDeleteChatFailed(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppLog.INSTANCE.error(it, "Failed to delete chat");
        return Unit.INSTANCE;
    }

    public static final Unit goBack(CrmChatPresenter presenter) {
        presenter.getRouter().exit();
        return Unit.INSTANCE;
    }

    /**
     * Clears both the loading and refreshing indicators, and whatever list is already shown stays
     * as it is.
     */
    public static final Unit onRefreshFailed(CrmChatPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        CrmChatView v = presenter.getViewState();
        v.setLoadingVisible(false);

        v = presenter.getViewState();
        v.showRefreshing(false);

        AppLog.INSTANCE.error(it, "Failed to refresh messages from server");
        return Unit.INSTANCE;
    }

    public static final Unit onLatestMessagesLoaded(CrmChatPresenter presenter, Pair result) {
        // Replaces the whole list with the server page and resets the cursor and has-more flag
        // from it. The view is handed the fresh list directly.
        final List<app.chat.model.ChatMessage2> refreshed = (List<app.chat.model.ChatMessage2>) result.getFirst();
        final boolean hasMore = (Boolean) result.getSecond();
        presenter.messages.clear();
        presenter.messages.addAll(refreshed);
        final app.chat.model.ChatMessage2 oldest = (app.chat.model.ChatMessage2) CollectionsKt.firstOrNull(refreshed);
        presenter.nextCursor = oldest != null ? oldest.getCreatedAt() : null;
        presenter.hasMoreMessages = hasMore;
        CrmChatView viewState = presenter.getViewState();
        viewState.setLoadingVisible(false);
        viewState = presenter.getViewState();
        viewState.showRefreshing(false);
        CrmChatViewStateDefaults.updateMessagesWithDefaults(
                presenter.getViewState(), refreshed, presenter.users, presenter.currentUserId,
                presenter.chat != null && presenter.chat.isReadOnly(), false, 16, null);
        CrmChatView view = presenter.getViewState();
        view.setHasMoreMessages(hasMore);
        presenter.markLastMessageRead();
        return Unit.INSTANCE;
    }

    public static final Unit goBackAfterLeave(CrmChatPresenter presenter) {
        presenter.getRouter().exit();
        return Unit.INSTANCE;
    }

    /**
     * Frees the id for future taps and passes the Uri with a MIME type derived from the file name,
     * so the view can open the file.
     */
    public static final Unit onFileDownloaded(CrmChatPresenter presenter, String fileId, String fileName, Uri uri) {
        presenter.pendingDownloads.remove(fileId);
        final String mimeType = presenter.resolveMimeType(fileName);
        final CrmChatView v = presenter.getViewState();
        Intrinsics.checkNotNull(uri);
        v.onFileDownloadComplete(fileId, uri, mimeType);
        return Unit.INSTANCE;
    }

    /**
     * With no cache to show, the loading indicator stays visible until the server history arrives
     * or fails.
     */
    public static final Unit onCachedMessagesFailed(CrmChatPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        final AppLog appLog = AppLog.INSTANCE;
        appLog.error(error, "Failed to load cached messages");

        CrmChatView viewState = presenter.getViewState();
        viewState.setLoadingVisible(true);
        presenter.loadLatestMessages();
        return Unit.INSTANCE;
    }

    public static final Unit onMessagesPageLoaded(CrmChatPresenter presenter, List<app.chat.model.ChatMessage2> cached) {
        Intrinsics.checkNotNull(cached);
        // Shows at most the first 30 cached messages. For example, 45 cached shows 30 with
        // hasMoreMessages true, and 20 cached shows all 20 with false. The refreshing indicator
        // stays on until the server reply.
        if (!cached.isEmpty()) {
            final List<app.chat.model.ChatMessage2> visible = CollectionsKt.take(cached, 30);
            presenter.messages.clear();
            presenter.messages.addAll(visible);

            final app.chat.model.ChatMessage2 oldest = (app.chat.model.ChatMessage2) CollectionsKt.firstOrNull(visible);
            presenter.nextCursor = oldest != null ? oldest.getCreatedAt() : null;
            presenter.hasMoreMessages = cached.size() > visible.size();

            CrmChatView v = presenter.getViewState();
            v.setLoadingVisible(false);

            v = presenter.getViewState();
            v.showRefreshing(true);

            CrmChatViewStateDefaults.updateMessagesWithDefaults(presenter.getViewState(), presenter.messages,
                    presenter.users, presenter.currentUserId, presenter.chat != null && presenter.chat.isReadOnly(),
                    false, 16, null);

            v = presenter.getViewState();
            v.setHasMoreMessages(presenter.hasMoreMessages);

            presenter.markLastMessageRead();
        } else {
            // An empty cache shows the full loading indicator instead, and in both branches the
            // server history is requested afterwards.
            CrmChatView v = presenter.getViewState();
            v.setLoadingVisible(true);
        }

        presenter.loadLatestMessages();
        return Unit.INSTANCE;
    }

    public static final Unit onMessagesUpdated(CrmChatPresenter presenter, List<app.chat.model.ChatMessage2> updated) {
        // The first emission into an empty list is treated like a first page: up to 30 messages
        // with the cursor and has-more flag set, and no merge.
        final boolean isEmpty = presenter.messages.isEmpty();
        boolean shouldUpdate = true;
        if (isEmpty) {
            Intrinsics.checkNotNull(updated);
            if (!updated.isEmpty()) {
                final List<app.chat.model.ChatMessage2> visible = CollectionsKt.take(updated, 30);
                presenter.messages.addAll(visible);
                final app.chat.model.ChatMessage2 oldest = (app.chat.model.ChatMessage2) CollectionsKt.firstOrNull(visible);
                presenter.nextCursor = oldest != null ? oldest.getCreatedAt() : null;
                presenter.hasMoreMessages = updated.size() > visible.size();
                CrmChatViewStateDefaults.updateMessagesWithDefaults(
                        presenter.getViewState(), presenter.messages, presenter.users, presenter.currentUserId,
                        presenter.chat != null && presenter.chat.isReadOnly(), false, 16, null);
                CrmChatView viewState = presenter.getViewState();
                viewState.setHasMoreMessages(presenter.hasMoreMessages);
                presenter.markLastMessageRead();
                return Unit.INSTANCE;
            }
        }

        Intrinsics.checkNotNull(updated);
        // Indexes the update by message id; a later duplicate id replaces an earlier one.
        final Map<String, app.chat.model.ChatMessage2> updateMap = new LinkedHashMap<>(
                RangesKt.coerceAtLeast(
                        MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(updated, 10)), 16));
        for (final app.chat.model.ChatMessage2 message : updated) {
            updateMap.put(message.getId(), message);
        }

        // Drop messages missing from the update and replace the changed ones
        boolean changed = false;
        final ListIterator<app.chat.model.ChatMessage2> mutableIterator = presenter.messages.listIterator();
        while (mutableIterator.hasNext()) {
            final app.chat.model.ChatMessage2 existing = mutableIterator.next();
            final app.chat.model.ChatMessage2 replacement = updateMap.get(existing.getId());
            if (replacement == null) {
                mutableIterator.remove();
            } else {
                // Messages that are equal to their update are left in place and do not count as a
                // change, so an identical emission does not redraw.
                if (Intrinsics.areEqual(replacement, existing)) {
                    continue;
                }
                mutableIterator.set(replacement);
            }
            changed = true;
        }

        // The newest kept message becomes the threshold. For example, with [a, b, c] and update
        // [a, b2, d], c is dropped, b is replaced, and d is appended only if its createdAt string
        // compares at or after b2's.
        final app.chat.model.ChatMessage2 newestMessage = (app.chat.model.ChatMessage2) CollectionsKt.lastOrNull(presenter.messages);
        final String cursor = newestMessage != null ? newestMessage.getCreatedAt() : null;
        final Collection<String> knownIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presenter.messages, 10));

        for (final app.chat.model.ChatMessage2 message : presenter.messages) {
            knownIdList.add(message.getId());
        }

        final HashSet<String> knownIds = CollectionsKt.toHashSet(knownIdList);

        // Only messages not older than the newest shown one are appended
        final List<app.chat.model.ChatMessage2> newMessages;
        if (cursor != null) {
            newMessages = new ArrayList<>();
            for (final app.chat.model.ChatMessage2 message : updated) {
                if (!knownIds.contains(message.getId())) {
                    final String msgCursor = message.getCreatedAt();
                    if (msgCursor != null && msgCursor.compareTo(cursor) >= 0) {
                        newMessages.add(message);
                    }
                }
            }
        } else {
            // An empty list after syncing means there is no threshold, so the update is taken from
            // the start, up to 30 messages.
            newMessages = CollectionsKt.take(updated, 30);
        }

        if (!newMessages.isEmpty()) {
            presenter.messages.addAll(newMessages);
            // While attached, the newest appended message from someone else that is neither
            // deleted nor failed is marked read; own or invalid messages alone mark nothing.
            if (presenter.attached) {
                app.chat.model.ChatMessage2 newestUnread = null;
                final ListIterator<app.chat.model.ChatMessage2> backwards = newMessages.listIterator(newMessages.size());

                while (backwards.hasPrevious()) {
                    final app.chat.model.ChatMessage2 candidate = backwards.previous();
                    if (candidate.getSenderId() != presenter.currentUserId && !candidate.isDeleted() && !candidate.isFailed()) {
                        newestUnread = candidate;
                        break;
                    }
                }

                if (newestUnread != null) {
                    presenter.markMessagesRead(newestUnread.getId());
                }
            }
        } else {
            // With nothing appended, the list is redrawn only if a message was dropped or
            // replaced.
            shouldUpdate = changed;
        }

        if (shouldUpdate) {
            CrmChatViewStateDefaults.updateMessagesWithDefaults(
                    presenter.getViewState(), presenter.messages, presenter.users, presenter.currentUserId,
                    presenter.chat != null && presenter.chat.isReadOnly(), false, 16, null);
        }

        return Unit.INSTANCE;
    }

    public static final Unit onObserveFailed(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppLog.INSTANCE.error(it, "Failed to observe messages");
        return Unit.INSTANCE;
    }

    /**
     * Frees the id so the file can be retried, logs it, and lets the view clear its progress for
     * that file.
     */
    public static final Unit onDownloadFailed(CrmChatPresenter presenter, String fileId, String fileName, Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");

        presenter.pendingDownloads.remove(fileId);

        final AppLog appLog = AppLog.INSTANCE;
        appLog.error(error, "Failed to download file: " + fileName);

        presenter.getViewState().onFileDownloadError(fileId, fileName);
        return Unit.INSTANCE;
    }

    public static final Unit onMessagesLoaded(CrmChatPresenter presenter, Pair result) {
        // Older messages go in front, and the cursor moves to the first of them. An empty page
        // leaves the list and cursor unchanged, but the has-more flag is still taken from the
        // server, so paging can stop.
        final List<app.chat.model.ChatMessage2> older = (List<app.chat.model.ChatMessage2>) result.getFirst();
        final boolean hasMore = (Boolean) result.getSecond();
        presenter.loadingMore = false;

        CrmChatView v = presenter.getViewState();
        v.showLoadingMore(false);

        if (!older.isEmpty()) {
            presenter.messages.addAll(0, older);
            final app.chat.model.ChatMessage2 oldest = (app.chat.model.ChatMessage2) CollectionsKt.firstOrNull(older);
            presenter.nextCursor = oldest != null ? oldest.getCreatedAt() : null;
            CrmChatView view = presenter.getViewState();
            // Only the new page is sent to the view, so it can insert above the current items
            // instead of redrawing them all.
            view.prependMessages(older, presenter.users, presenter.currentUserId,
                    presenter.chat != null && presenter.chat.isReadOnly());
        }

        presenter.hasMoreMessages = hasMore;

        v = presenter.getViewState();
        v.setHasMoreMessages(hasMore);

        return Unit.INSTANCE;
    }

    public static final Unit onLeaveChatFailed(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppLog.INSTANCE.error(it, "Failed to leave chat");
        return Unit.INSTANCE;
    }

    /**
     * Finds the message by id, not by equality, so an edit returned after other updates still hits
     * the right slot. If the message is gone, nothing is changed or redrawn.
     */
    public static final Unit replaceMessage(CrmChatPresenter presenter, app.chat.model.ChatMessage2 oldMessage, app.chat.model.ChatMessage2 newMessage) {
        int index = 0;
        int found = -1;
        for (final app.chat.model.ChatMessage2 message : presenter.messages) {
            if (Intrinsics.areEqual(message.getId(), oldMessage.getId())) {
                found = index;
                break;
            }
            index++;
        }

        if (found >= 0) {
            Intrinsics.checkNotNull(newMessage);
            presenter.messages.set(found, newMessage);
            CrmChatViewStateDefaults.updateMessagesWithDefaults(presenter.getViewState(), presenter.messages,
                    presenter.users, presenter.currentUserId,
                    presenter.chat != null && presenter.chat.isReadOnly(), false, 16, null);
        }
        return Unit.INSTANCE;
    }

    public static final Unit onUpdateMessageFailed(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");

        AppLog.INSTANCE.error(it, "Failed to update message");
        return Unit.INSTANCE;
    }

    /**
     * Stores a copy of the given chat with only the mute flag changed, and updates the view using
     * the same negated flag as onChatLoaded.
     */
    public static final Unit applyMuteState(CrmChatPresenter presenter, app.chat.model.ChatMapper chat, boolean mute) {
        presenter.chat = chat.copy(chat.getId(), chat.getTitle(), chat.getParticipantIds(), chat.getCreatedAt(), chat.getLastRead(), chat.isOwner(), chat.getAvatar(), mute, chat.getHasSound(), chat.getUnreadCount(), chat.getOwner());

        final CrmChatView v = presenter.getViewState();
        v.updateMuteState(!mute);
        return Unit.INSTANCE;
    }

    public static final Unit onToggleMuteFailed(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppLog.INSTANCE.error(it, "Failed to toggle mute");
        return Unit.INSTANCE;
    }

    public static final Unit onDeleteMessageFailed(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppLog.INSTANCE.error(it, "Failed to delete message");
        return Unit.INSTANCE;
    }

    public static final Unit handleChatLoadError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");

        final AppLog appLog = AppLog.INSTANCE;
        appLog.error(it, "Failed to load chat");
        return Unit.INSTANCE;
    }

    /**
     * Each getter below returns its injected field, or throws UninitializedPropertyAccessException
     * when injection has not set it; the null return after the throw is never reached.
     */
    public final ChatInteractor getChatFileGateway() {
        ChatInteractor chatInteractorVar = this.chatFileGateway;
        if (chatInteractorVar != null) {
            return chatInteractorVar;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chatFileGateway");
            return null;
        }
    }

    public final ChatApi getCrmChatGateway() {
        ChatApi crmChatManagerVar = this.crmChatGateway;
        if (crmChatManagerVar != null) {
            return crmChatManagerVar;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("crmChatGateway");
            return null;
        }
    }

    public final CrmChatNotifier getCrmChatNotificationManager() {
        CrmChatNotifier crmChatNotificationManagerVar = this.crmChatNotificationManager;
        if (crmChatNotificationManagerVar != null) {
            return crmChatNotificationManagerVar;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("crmChatNotificationManager");
            return null;
        }
    }

    public final Router getRouter() {
        Router routerVar = this.router;
        if (routerVar != null) {
            return routerVar;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            return null;
        }
    }

    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        io.reactivex.rxjava3.disposables.CompositeDisposable disposablesVar = this.disposables;
        if (disposablesVar != null) {
            return disposablesVar;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("disposables");
            return null;
        }
    }

    /**
     * Carries the chat id into the screen. Equality and hash depend on the id alone.
     */
    public static final class ChatParams implements Parcelable {
        public static final Parcelable.Creator<ChatParams> CREATOR = new ChatParamsCreator();

        public final String chatId;

        public ChatParams(String chatId) {
            Intrinsics.checkNotNullParameter(chatId, "chatId");

            this.chatId = chatId;
        }

        public final String getChatId() {
            return chatId;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChatParams)) {
                return false;
            }
            ChatParams params = (ChatParams) o;
            if (!Intrinsics.areEqual(this.chatId, params.chatId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.chatId.hashCode();
        }

        @Override
        public String toString() {
            return "Params(chatId=" + this.chatId + ")";
        }

        /**
         * Writes only the id, in the single-string layout that ChatParamsCreator reads back.
         */
        @Override
        public final void writeToParcel(Parcel dest, int i) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.chatId);
        }

        public static final class ChatParamsCreator implements Parcelable.Creator {
            @Override
            public final ChatParams createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A parcel that yields a null string makes the constructor's not-null check throw
                // instead of building params without an id.
                return new ChatParams(parcel.readString());
            }

            @Override
            public final ChatParams[] newArray(int size) {
                return new ChatParams[size];
            }
        }
    }
}
