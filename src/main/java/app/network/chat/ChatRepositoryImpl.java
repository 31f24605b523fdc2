/*
 * Implements ChatApi by pairing a remote ApiGateway with three local stores: chats, messages and
 * chat users. Most public operations first resolve the current account through
 * AccountGatewayExt.getAccount, then call the gateway, then write the reply into the local stores
 * and map the stored records to model objects. Outgoing text and files are inserted first as
 * pending rows under a random local id. A successful reply replaces that row with the server's
 * row, and any error marks the row FAILED. The observe methods expose DAO Flowables mapped to
 * models, and two of them start a background refresh when subscribed. Each step lives in a static
 * helper that takes the repository as an argument, and the apply* helpers only invoke a function
 * and cast its result for the Rx operators.
 */
package app.network.chat;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;
import app.chat.db.ChatStore;
import app.chat.db.ChatStoreDefaults;
import app.chat.db.CrmChatRecord;
import app.chat.db.CrmChatUserDao;
import app.chat.db.CrmChatUserRecord;
import app.chat.db.ChatMessageDao;
import app.chat.db.CrmChatMessageRecord;
import app.chat.db.MessageStatus;

import app.chat.model.ChatMapper;
import app.chat.model.ChatMessage2;
import app.chat.model.ChatUserMapper;

import app.common.SchedulersKt;

import app.messaging2.ApiGateway;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.dto.Chat;
import com.gartador.sip.network.dto.ChatMessage;
import com.gartador.sip.network.dto.ChatMessageItem;
import com.gartador.sip.network.dto.ChatUser;
import com.gartador.sip.network.reply.ChatAddReply;
import com.gartador.sip.network.reply.ChatDeleteReply;
import com.gartador.sip.network.reply.ChatLeaveReply;
import com.gartador.sip.network.reply.ChatListReply;
import com.gartador.sip.network.reply.ChatMarkReadReply;
import com.gartador.sip.network.reply.ChatMessageDeleteReply;
import com.gartador.sip.network.reply.ChatMessageListReply;
import com.gartador.sip.network.reply.ChatMessageResendReply;
import com.gartador.sip.network.reply.ChatMessageSendFileReply;
import com.gartador.sip.network.reply.ChatMessageSendReply;
import com.gartador.sip.network.reply.ChatMessageUpdateReply;
import com.gartador.sip.network.reply.ChatUpdateReply;
import com.gartador.sip.network.reply.ChatUsersReply;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Public operations return Rx chains whose database and network steps run on subscription, through
 * defer, fromAction, fromCallable or the flatMap and map callbacks. Every static helper below
 * reads the DAOs through the repo argument rather than through this.
 */
public final class ChatRepositoryImpl implements ChatApi {

    public static final Companion INSTANCE = new Companion(null);
    public static final int BATCH_SIZE = 8;
    public final ApiGateway apiGateway;
    public final AccountRepository accountGateway;
    public final ChatStore chatDao;
    /**
     * Holds one SimpleDateFormat per thread, because SimpleDateFormat keeps mutable state and is
     * not thread-safe. formatTimestamp is its only reader in this class, and both the pending-row
     * stamps and the stale-pending cut-off go through it.
     */
    public final ThreadLocal dateFormatter;
    public final ChatMessageDao messageDao;
    public final CrmChatUserDao chatUserDao;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Only stores the collaborators and creates the per-thread formatter holder; nothing is loaded
     * or subscribed here.
     */
    public ChatRepositoryImpl(ApiGateway apiGateway, AccountRepository accountGateway, ChatStore crmChatDao, ChatMessageDao crmChatMessageDao, CrmChatUserDao crmChatUserDao) {
        this.apiGateway = apiGateway;
        this.accountGateway = accountGateway;
        this.chatDao = crmChatDao;
        this.messageDao = crmChatMessageDao;
        this.chatUserDao = crmChatUserDao;
        this.dateFormatter = new DateFormatThreadLocal();
    }

    /**
     * Network half of createChatWithAvatar. It takes the account resolved earlier in the chain and
     * returns the gateway's Single unchanged, so its reply reaches saveCreatedChatLocally.
     */
    public static final SingleSource requestCreateGroupChat(ChatRepositoryImpl repo, String name, List users, File avatar, AccountRecord account) {
        return repo.apiGateway.createChatWithAvatar(account, name, users, avatar);
    }

    /**
     * Runs only inside deferMarkRead, which runs only after the server accepted the mark-read
     * request. A failed request therefore leaves the local unread state as it was.
     */
    public static final void markReadLocally(ChatRepositoryImpl repo, String chatId) {
        repo.chatDao.markRead(chatId);
    }

    /**
     * Like every other apply* method in this class, this only invokes the function it is given and
     * casts the result to the type the Rx operator expects. A function that returned another type
     * would fail here with ClassCastException, and the error would travel down the chain.
     */
    public static final SingleSource applyUploadFile(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final SingleSource applyCreateGroupChat(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final CompletableSource applyMarkRead(Function1 fn, Object value) {
        return (CompletableSource) fn.invoke(value);
    }

    /**
     * Wraps storeSentFileMessage in Single.defer, so the message-table and chat-table writes
     * happen when flatMap subscribes. Without defer they would run while the operator chain is
     * being built. The scheduler comes from SchedulersKt.observeOnSingle.
     */
    public static final SingleSource handleSendFileReply(String chatId, ChatRepositoryImpl repo, String localId, ChatMessageSendFileReply reply) {
        Single deferred = Single.defer(() -> ChatRepositoryImpl.storeSentFileMessage(reply, chatId, repo, localId));
        return SchedulersKt.observeOnSingle(deferred);
    }

    /**
     * Writes the new chat through updateChat, while the update and rename paths write through
     * insertChat. The returned model is built from the same record that was stored, so the caller
     * sees exactly what was written.
     */
    public static final ChatMapper saveCreatedChatLocally(ChatRepositoryImpl repo, ChatAddReply reply) {
        CrmChatRecord record = CrmChatRecord.Companion.fromChat(reply.getChat());
        repo.chatDao.updateChat(record);
        return ChatMapper.Companion.fromRecord(record);
    }

    public static final void acceptRefreshSubscribe(Function1 fn, Object value) {
        fn.invoke(value);
    }

    /**
     * Only the first item of the reply's message list is used. A null or empty list throws a
     * RuntimeException, which reaches onErrorResumeNext in uploadFile, and the pending row is then
     * marked FAILED.
     */
    public static final SingleSource storeSentFileMessage(ChatMessageSendFileReply reply, String chatId, ChatRepositoryImpl repo, String localId) {
        List list = reply.getMessages();
        ChatMessageItem item = list != null ? (ChatMessageItem) CollectionsKt.firstOrNull(list) : null;
        if (item == null) {
            throw new RuntimeException("Empty response from send-file");
        }
        CrmChatMessageRecord entity = CrmChatMessageRecord.Companion.fromChatMessageItem(chatId, item);
        // Swaps the pending row stored under localId for the server's row, so the chat shows one
        // message, not the pending copy plus the delivered one.
        repo.messageDao.replace(localId, entity);
        // The chat summary now points at the server id instead of localId. The delete paths rely
        // on this, since they compare the chat's lastMessageId with the server message id.
        ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, item.getId(), item.getText(), item.getTime(), item.getUser(), null, 0L, 96, null);
        return Single.just(ChatMessage2.Companion.fromEntity(entity));
    }

    public static final ChatMapper applyChatAdded(Function1 fn, Object value) {
        return (ChatMapper) fn.invoke(value);
    }

    /**
     * Keeps the DAO's order and maps one record to one model. An empty list gives an empty list,
     * and the Flowable still emits it.
     */
    public static final List mapMessageRecords(List records) {
        List<CrmChatMessageRecord> iterable = records;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CrmChatMessageRecord message2 : iterable) {
            destination.add(ChatMessage2.Companion.fromEntity(message2));
        }
        return (List) destination;
    }

    public static final SingleSource applySendFile(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * The delete request carries only the account and the chat id; the local removal waits for the
     * reply in handleDeleteChatReply.
     */
    public static final SingleSource requestDeleteChat(ChatRepositoryImpl repo, String chatId, AccountRecord account) {
        return repo.apiGateway.deleteChat(account, chatId);
    }

    public static final List applyMessageList(Function1 fn, Object value) {
        return (List) fn.invoke(value);
    }

    /**
     * Error branch of uploadFile. The FAILED status is written on subscription through defer, and
     * only then is the original error passed on.
     */
    public static final SingleSource handleFileSendError(ChatRepositoryImpl repo, String localId, Throwable error) {
        Single deferred = Single.defer(() -> ChatRepositoryImpl.markFailedUpload(repo, localId, error));
        return SchedulersKt.observeOnSingle(deferred);
    }

    /**
     * Binds the page arguments captured in handleOlderMessagesPage to the Boolean the server page
     * returns, so map can call combineMessagePages with a single value.
     */
    public static final Pair combineMessagePagesLambda(ChatRepositoryImpl repo, String chatId, String beforeTime, boolean fallbackHasMore, Boolean hasMoreApi) {
        return combineMessagePages(repo, chatId, beforeTime, fallbackHasMore, hasMoreApi);
    }

    public static final SingleSource applyDeleteChatRequest(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Fired from doOnSubscribe in observeChat, so every new subscriber starts one refresh of this
     * chat's messages on the io scheduler. The returned Disposable is not kept. Cancelling the
     * observing Flowable therefore does not stop a refresh that is already running, and a failed
     * refresh is only logged.
     */
    public static final Unit subscribeMessageRefresh(ChatRepositoryImpl repo, String chatId, org.reactivestreams.Subscription subscription) {
        Completable completable = repo.refreshChatMessages(chatId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        io.reactivex.rxjava3.functions.Action action = () -> noOpMessagesAction();
        Function1 onError = input -> logMessageRefreshFailure((Throwable) input);
        completable.subscribe(action, value -> acceptRefreshResult(onError, value));
        return Unit.INSTANCE;
    }

    /**
     * Mirrors markFailedSend for the file path. The row keeps its content and only its status
     * changes, so the failed upload stays listed.
     */
    public static final SingleSource markFailedUpload(ChatRepositoryImpl repo, String localId, Throwable error) {
        repo.messageDao.updateStatus(localId, MessageStatus.FAILED.getValue());
        return Single.error(error);
    }

    /**
     * The reply's contents are not read. Any successful delete reply removes the chat locally, and
     * a failed request never reaches this step.
     */
    public static final CompletableSource handleDeleteChatReply(ChatRepositoryImpl repo, String chatId, ChatDeleteReply it) {
        Completable completable = Completable.defer(() -> ChatRepositoryImpl.deferDeleteChat(repo, chatId));
        return SchedulersKt.observeOnCompletable(completable);
    }

    /**
     * Success callback for the fire-and-forget refresh; the stored rows reach the UI through the
     * observed Flowable, so nothing is left to do here.
     */
    public static final void noOpMessagesAction() {
    }

    public static final SingleSource applyFileSendError(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Completable.fromAction runs the removal once per subscription and completes after it; an
     * exception from the DAO becomes the Completable's error.
     */
    public static final CompletableSource deferDeleteChat(ChatRepositoryImpl repo, String chatId) {
        return Completable.fromAction(() -> ChatRepositoryImpl.deleteChatLocally(repo, chatId));
    }

    /**
     * Returns Unit so it can serve as a Function1 in the onError callback of
     * subscribeMessageRefresh.
     */
    public static final Unit logMessageRefreshFailure(Throwable error) {
        timber.log.Timber.e(error, "Failed to refresh messages");
        return Unit.INSTANCE;
    }

    /**
     * Runs only after the account resolved, so no pending row is written when the account lookup
     * fails. The account is passed through so the next flatMap can send with it.
     */
    public static final SingleSource deferInsertLocalMessage(String localId, String chatId, String text, String timestamp, ChatRepositoryImpl repo, AccountRecord account) {
        Single deferred = Single.defer(() -> ChatRepositoryImpl.insertLocalMessage(localId, chatId, text, timestamp, repo, account));
        return SchedulersKt.observeOnSingle(deferred);
    }

    /**
     * Same removal as clearChatLocally and dropChatLocally; the three are kept apart only by the
     * operation that reaches them.
     */
    public static final void deleteChatLocally(ChatRepositoryImpl repo, String chatId) {
        repo.chatDao.removeChat(chatId);
    }

    public static final void acceptRefreshResult(Function1 fn, Object value) {
        fn.invoke(value);
    }

    /**
     * Builds a pending row whose message id is localId and whose time is the stamp taken in
     * sendText. The chat summary is pointed at that row with no user id, so the chat list shows
     * the text at once. Returning the account lets sendText chain the network send next.
     */
    public static final SingleSource insertLocalMessage(String localId, String chatId, String text, String timestamp, ChatRepositoryImpl repo, AccountRecord record) {
        CrmChatMessageRecord entity = CrmChatMessageRecord.CrmChatMessageFactory.createPending$default(CrmChatMessageRecord.Companion, localId, chatId, 0L, text, timestamp, null, 32, null);
        repo.messageDao.insertMessage(entity);
        ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, localId, text, timestamp, null, null, 0L, 96, null);
        return Single.just(record);
    }

    public static final CompletableSource applyDeleteChat(Function1 fn, Object value) {
        return (CompletableSource) fn.invoke(value);
    }

    /**
     * Users are fetched first and chats second, one after the other. The chats request is made
     * only after the users reply arrived, and an error from either call ends the chain before
     * anything is stored.
     */
    public static final SingleSource fetchUsersThenChats(ChatRepositoryImpl repo, AccountRecord account) {
        Single usersSingle = repo.apiGateway.getChatUsers(account);
        Function1 fetchChats = input -> ChatRepositoryImpl.fetchChatsForUsers(repo, account, (ChatUsersReply) input);
        return usersSingle.flatMap(value -> ChatRepositoryImpl.applyFetchUsers(fetchChats, value));
    }

    public static final SingleSource applyInsertLocalMessage(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Asks the server to delete one message. The local soft delete in deleteMessageAndRefreshChat
     * runs only after this succeeds.
     */
    public static final SingleSource requestDeleteMessage(ChatRepositoryImpl repo, String chatId, String messageId, AccountRecord account) {
        return repo.apiGateway.deleteMessage(account, chatId, messageId);
    }

    /**
     * The chat-list request goes through the gateway's listChats call, and its reply is cast to
     * ChatListReply. The account must not be null here.
     */
    public static final SingleSource fetchChatsForUsers(ChatRepositoryImpl repo, AccountRecord record, ChatUsersReply usersReply) {
        ApiGateway api = repo.apiGateway;
        // Throws NullPointerException when the account is null, and inside flatMap that becomes
        // the chain's error, so syncChats fails without storing anything.
        Intrinsics.checkNotNull(record);
        Single chatsSingle = api.listChats(record);
        // Packs both replies into one Pair, users first and chats second, so syncChats can save
        // them together in one step.
        Function1 pair = input -> ChatRepositoryImpl.pairUsersWithChats(usersReply, (ChatListReply) input);
        return chatsSingle.map(value -> ChatRepositoryImpl.applyPairResult(pair, value));
    }

    /**
     * Used by sendText. Resends go through requestSendTextToChat, which makes the same gateway
     * call.
     */
    public static final SingleSource requestSendText(ChatRepositoryImpl repo, String chatId, String text, AccountRecord account) {
        return repo.apiGateway.sendMessage(account, chatId, text);
    }

    /**
     * The order users first, chats second is relied on when fetchChatsAndUsersFlow unpacks the
     * pair with component1 and component2.
     */
    public static final Pair pairUsersWithChats(ChatUsersReply reply, ChatListReply chatsReply) {
        return new Pair(reply, chatsReply);
    }

    public static final SingleSource applySendTextRequest(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * The reply is ignored; its arrival alone triggers the local soft delete and the possible
     * refresh of the chat summary.
     */
    public static final CompletableSource handleMessageDeleteReply(ChatRepositoryImpl repo, String chatId, String messageId, ChatMessageDeleteReply it) {
        Completable completable = Completable.defer(() -> ChatRepositoryImpl.deferDeleteMessage(repo, chatId, messageId));
        return SchedulersKt.observeOnCompletable(completable);
    }

    public static final Pair applyPairResult(Function1 fn, Object value) {
        return (Pair) fn.invoke(value);
    }

    /**
     * Defers persistSentMessage so the replace and the summary update run on subscription, after
     * the server reply is known.
     */
    public static final SingleSource handleSendMessageReply(String chatId, ChatRepositoryImpl repo, String localId, ChatMessageSendReply reply) {
        Single deferred = Single.defer(() -> ChatRepositoryImpl.persistSentMessage(reply, chatId, repo, localId));
        return SchedulersKt.observeOnSingle(deferred);
    }

    /**
     * Wraps the soft delete in fromAction so it runs once for each subscription of the
     * deleteMessage chain.
     */
    public static final CompletableSource deferDeleteMessage(ChatRepositoryImpl repo, String chatId, String messageId) {
        return Completable.fromAction(() -> ChatRepositoryImpl.deleteMessageAndRefreshChat(repo, chatId, messageId));
    }

    public static final SingleSource applyFetchUsers(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * A reply without a message throws NullPointerException. The error reaches onErrorResumeNext
     * in sendText, and the pending row is then marked FAILED.
     */
    public static final SingleSource persistSentMessage(ChatMessageSendReply reply, String chatId, ChatRepositoryImpl repo, String localId) {
        ChatMessage message = reply.getChatMessage();
        Intrinsics.checkNotNull(message);
        CrmChatMessageRecord entity = CrmChatMessageRecord.Companion.fromChatMessage(chatId, message);
        // Replaces the pending row keyed by localId with the server's row, which carries the
        // server id and time.
        repo.messageDao.replace(localId, entity);
        ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, message.getId(), message.getText(), message.getTime(), message.getUserId(), null, 0L, 96, null);
        return Single.just(ChatMessage2.Companion.fromEntity(entity));
    }

    /**
     * Soft-deletes a message by marking it, where removeMessageAndUpdateChat deletes the row.
     * Example: the chat's last message is m5 and m5 is deleted. wasLastMessage is true, and the
     * newest row the DAO then returns, say m4, becomes the summary. When the DAO returns no row,
     * the summary is left unchanged.
     */
    public static final void deleteMessageAndRefreshChat(ChatRepositoryImpl repo, String chatId, String messageId) {
        CrmChatMessageRecord newest;
        CrmChatRecord chat = repo.chatDao.getChat(chatId);
        // Read before the row is marked, so the comparison uses the chat as it stood before the
        // delete. A missing chat gives null, which does not match a non-null messageId.
        boolean wasLastMessage = Intrinsics.areEqual(chat != null ? chat.getLastMessageId() : null, messageId);
        ChatMessageDao.markAsDeleted$default(repo.messageDao, messageId, 0, 2, null);
        if (wasLastMessage && (newest = ChatMessageDao.getNewestForChat$default(repo.messageDao, chatId, 0, 2, null)) != null) {
            ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, newest.getMessageId(), newest.getText(), newest.getTime(), newest.getUserId(), newest.getRelatedType(), 0L, 64, null);
        }
    }

    public static final SingleSource applyFetchUsersAndChats(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final SingleSource applyResendTextRequest(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final CompletableSource applyMessageDeleteReply(Function1 fn, Object value) {
        return (CompletableSource) fn.invoke(value);
    }

    public static final SingleSource applyDeleteRequest(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Unpacks the Pair built by pairUsersWithChats and defers the save, so the writes run only
     * when flatMapCompletable subscribes.
     */
    public static final CompletableSource fetchChatsAndUsersFlow(ChatRepositoryImpl repo, Pair pair) {
        Object component1 = pair.component1();
        ChatUsersReply reply = (ChatUsersReply) component1;
        Object component2 = pair.component2();
        ChatListReply reply2 = (ChatListReply) component2;
        Completable completable = Completable.defer(() -> ChatRepositoryImpl.deferSyncChatsAndUsers(reply, repo, reply2));
        return SchedulersKt.observeOnCompletable(completable);
    }

    /**
     * Error branch of sendText. It runs for an error at any step of that chain, including the
     * account lookup before any pending row exists.
     */
    public static final SingleSource handleSendTextError(ChatRepositoryImpl repo, String localId, Throwable error) {
        Single deferred = Single.defer(() -> ChatRepositoryImpl.markFailedSend(repo, localId, error));
        return SchedulersKt.observeOnSingle(deferred);
    }

    /**
     * fromAction runs the whole save once per subscription. An exception from a DAO call becomes
     * the error of the syncChats Completable.
     */
    public static final CompletableSource deferSyncChatsAndUsers(ChatUsersReply reply, ChatRepositoryImpl repo, ChatListReply reply2) {
        return Completable.fromAction(() -> ChatRepositoryImpl.saveChatsAndUsers(reply, repo, reply2));
    }

    /**
     * The status is written before the same Throwable is passed to Single.i unchanged. The caller
     * still sees the original error, and the row stays visible as FAILED for a later resend.
     */
    public static final SingleSource markFailedSend(ChatRepositoryImpl repo, String localId, Throwable error) {
        repo.messageDao.updateStatus(localId, MessageStatus.FAILED.getValue());
        return Single.error(error);
    }

    /**
     * A missing chat becomes a NoSuchElementException error rather than a null value, because a
     * Single cannot emit null.
     */
    public static final SingleSource loadChatOrError(ChatRepositoryImpl repo, String chatId) {
        CrmChatRecord chat = repo.chatDao.getChat(chatId);
        if (chat == null) {
            return Single.error(new NoSuchElementException("Chat not found: " + chatId));
        }
        return Single.just(ChatMapper.Companion.fromRecord(chat));
    }

    /**
     * Saves one sync. The users are written first, then each server chat is merged with its stored
     * copy, and the merged list replaces the stored chats. Users the server no longer lists are
     * not removed here; saveChatUsers is the path that prunes them.
     */
    public static final void saveChatsAndUsers(ChatUsersReply reply, ChatRepositoryImpl repo, ChatListReply reply2) {
        List<ChatUser> iterable = reply.getUsers();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ChatUser apiUser : iterable) {
            destination.add(CrmChatUserRecord.factory.fromUser(apiUser));
        }
        repo.chatUserDao.insertAll((List) destination);
        List iterable2 = repo.chatDao.getAll();
        // Sizes the map so that loading every stored chat does not force a rehash, with at least
        // 16 buckets. Example: 30 stored chats give mapCapacity(30) = 30 / 0.75 + 1 = 41, so the
        // capacity is 41; 5 stored chats give 7, raised to 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable2, 10)), 16);
        Map destination3 = new LinkedHashMap(capacity);
        for (Object element : iterable2) {
            // Keyed by chat id; if the store held two records with the same id, the later one in
            // getAll order wins.
            destination3.put(((CrmChatRecord) element).getId(), element);
        }
        Map existingById = destination3;
        List<Chat> iterable3 = reply2.getChats();
        Collection destination4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
        for (Chat apiChat : iterable3) {
            CrmChatRecord record = CrmChatRecord.Companion.fromChat(apiChat);
            CrmChatRecord existing = (CrmChatRecord) existingById.get(record.getId());
            if (existing != null) {
                // keep the locally stored flag and the larger of both values
                CrmChatRecord merged = CrmChatRecord.copy$default(record, null, null, null, null, null, false, null, existing.getNotify(), false, Math.max(existing.getUnreadCount(), record.getUnreadCount()), null, null, null, null, null, 0L, 64895, null);
                if (merged != null) {
                    record = merged;
                }
            }
            // Server chats with no stored copy are added as converted from the server, with no
            // merging.
            destination4.add(record);
        }
        List<CrmChatRecord> list = (List) destination4;
        // Writes the merged list, server order kept, through the chat DAO's replaceAll.
        repo.chatDao.replaceAll(list);
        Collection destination5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (CrmChatRecord c : list) {
            destination5.add(c.getId());
        }
        // an empty server list does not wipe the stored chats
        if (destination5.isEmpty() && !existingById.isEmpty()) {
            // Reached when the server sent no chats but the store held some before this sync. The
            // method then skips insertAll with the id list.
            return;
        }
        // Passes the list of chat ids, in server order, to the chat DAO's insertAll.
        repo.chatDao.insertAll((List) destination5);
    }

    public static final SingleSource applySendTextError(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Ids with no stored user are simply missing from the result. The order is the order findByIds
     * returns.
     */
    public static final SingleSource loadUsersByIds(ChatRepositoryImpl repo, List userIds) {
        List<CrmChatUserRecord> iterable = repo.chatUserDao.findByIds(userIds);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CrmChatUserRecord c : iterable) {
            destination.add(ChatUserMapper.Companion.fromRecord(c));
        }
        return Single.just((List) destination);
    }

    public static final CompletableSource applyObserveChats(Function1 fn, Object value) {
        return (CompletableSource) fn.invoke(value);
    }

    /**
     * Local only: no server call is made, so the flag exists only on this device until another
     * write to the chat replaces it.
     */
    public static final void setChatFlagLocally(ChatRepositoryImpl repo, String chatId, boolean value) {
        repo.chatDao.setMuted(chatId, value);
    }

    /**
     * Used by removeStoredChat, which is local only, unlike deleteChat and leaveChat, which ask
     * the server first.
     */
    public static final void dropChatLocally(ChatRepositoryImpl repo, String chatId) {
        repo.chatDao.removeChat(chatId);
    }

    /**
     * Loads one chat's messages from the server and stores them. After the reply the chain moves
     * to the io scheduler, so saveMessagesFromReply writes off the calling thread. The Completable
     * completes when the rows are stored, and a failure of the account lookup, the request or the
     * write becomes its error.
     */
    public Completable refreshChatMessages(String chatId) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 loadMessages = input -> ChatRepositoryImpl.requestChatMessages(this, chatId, (AccountRecord) input);
        // observeOn applies from the reply onward; the account lookup and the request start on
        // whatever thread subscribes.
        Single messagesSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyChatMessages(loadMessages, value)).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 saveMessages = input -> ChatRepositoryImpl.saveMessageListReply(this, chatId, (ChatMessageListReply) input);
        Completable completable = messagesSingle.flatMapCompletable(value -> ChatRepositoryImpl.applyMessageRefresh(saveMessages, value));
        return completable;
    }

    /**
     * Logged after syncChats completes inside syncChat, before the message refresh starts.
     */
    public static final void logRefreshChatsSuccess(String chatId) {
        timber.log.Timber.tag("CRM_CHAT_UPDATE").d("refreshChats completed for chatId=" + chatId);
    }

    /**
     * Both paging arguments are null, unlike requestOlderMessages, which passes a message id and
     * "before".
     */
    public static final SingleSource requestChatMessages(ChatRepositoryImpl repo, String chatId, AccountRecord account) {
        return repo.apiGateway.listMessages(account, chatId, null, null);
    }

    public static final SingleSource applyUpdateChatUsers(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Returns Unit so it fits the Function1 used by doOnError in syncChat. The error is still
     * passed on after logging.
     */
    public static final Unit logRefreshChatsError(String chatId, Throwable error) {
        timber.log.Timber.tag("CRM_CHAT_UPDATE").e(error, "refreshChats failed for chatId=" + chatId);
        return Unit.INSTANCE;
    }

    public static final SingleSource applyChatMessages(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Reply handler for updateMembers. The server's version of the chat overwrites the stored one
     * through insertChat.
     */
    public static final ChatMapper saveUpdatedChat(ChatRepositoryImpl repo, ChatUpdateReply reply) {
        CrmChatRecord record = CrmChatRecord.Companion.fromChat(reply.getChat());
        repo.chatDao.insertChat(record);
        return ChatMapper.Companion.fromRecord(record);
    }

    public static final void consumeRefreshChatsError(Function1 fn, Object value) {
        fn.invoke(value);
    }

    /**
     * fromAction makes the write part of the returned Completable, so refreshChatMessages
     * completes only after the rows are stored.
     */
    public static final CompletableSource saveMessageListReply(ChatRepositoryImpl repo, String chatId, ChatMessageListReply reply) {
        return Completable.fromAction(() -> ChatRepositoryImpl.saveMessagesFromReply(reply, repo, chatId));
    }

    public static final ChatMapper applyUpdateChatResult(Function1 fn, Object value) {
        return (ChatMapper) fn.invoke(value);
    }

    public static final void logRefreshMessagesSuccess(String chatId) {
        timber.log.Timber.tag("CRM_CHAT_UPDATE").d("refreshMessages completed for chatId=" + chatId);
    }

    /**
     * A reply whose message list is null writes nothing, and the Completable still completes
     * normally. Each item is converted under the chatId of the request, not any chat id the item
     * carries.
     */
    public static final void saveMessagesFromReply(ChatMessageListReply reply, ChatRepositoryImpl repo, String chatId) {
        List<ChatMessageItem> items = reply.getMessages();
        if (items != null) {
            List<ChatMessageItem> iterable = items;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ChatMessageItem item : iterable) {
                destination.add(CrmChatMessageRecord.Companion.fromChatMessageItem(chatId, item));
            }
            repo.messageDao.insertMessages((List) destination);
        }
    }

    /**
     * Used by updateChatWithAvatar. The name, member list and avatar file all go in one gateway
     * call.
     */
    public static final SingleSource requestUpdateChatAvatar(ChatRepositoryImpl repo, String chatId, String name, List users, File avatar, AccountRecord account) {
        return repo.apiGateway.updateChatWithAvatar(account, chatId, name, users, avatar);
    }

    /**
     * Fires for any error reaching the second doOnError in syncChat, including one that came from
     * the chat sync.
     */
    public static final Unit logRefreshMessagesError(String chatId, Throwable error) {
        timber.log.Timber.tag("CRM_CHAT_UPDATE").e(error, "refreshMessages failed for chatId=" + chatId);
        return Unit.INSTANCE;
    }

    /**
     * Converts the message-list reply into the Completable that stores it.
     */
    public static final CompletableSource applyMessageRefresh(Function1 fn, Object value) {
        return (CompletableSource) fn.invoke(value);
    }

    public static final SingleSource applyUpdateChatAvatar(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final void consumeRefreshMessagesError(Function1 fn, Object value) {
        fn.invoke(value);
    }

    /**
     * Reply handler for updateChatWithAvatar. It stores the chat through insertChat and maps the
     * same record for the caller.
     */
    public static final ChatMapper saveUpdatedChatEntry(ChatRepositoryImpl repo, ChatUpdateReply reply) {
        CrmChatRecord record = CrmChatRecord.Companion.fromChat(reply.getChat());
        repo.chatDao.insertChat(record);
        return ChatMapper.Companion.fromRecord(record);
    }

    /**
     * Hard-deletes one stored message and resolves three ways. If it was not the chat's last
     * message, nothing else happens. If it was and another message remains, that one becomes the
     * last message. If none remains, the whole chat and user sync from syncChats() is returned.
     */
    public static final CompletableSource removeMessageAndUpdateChat(ChatRepositoryImpl repo, String chatId, String messageId) {
        CompletableSource result;
        CrmChatRecord chat = repo.chatDao.getChat(chatId);
        // Read before the row is deleted, because the deletion would otherwise leave nothing to
        // compare against the chat's lastMessageId.
        boolean wasLastMessage = Intrinsics.areEqual(chat != null ? chat.getLastMessageId() : null, messageId);
        // Removes the row outright, unlike deleteMessageAndRefreshChat, which only marks it.
        repo.messageDao.deleteById(messageId);
        if (!wasLastMessage) {
            result = Completable.complete();
        } else {
            CrmChatMessageRecord newest = ChatMessageDao.getNewestForChat$default(repo.messageDao, chatId, 0, 2, null);
            if (newest != null) {
                ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, newest.getMessageId(), newest.getText(), newest.getTime(), newest.getUserId(), newest.getRelatedType(), 0L, 64, null);
                result = Completable.complete();
            } else {
                // no message left locally: reload the chat list from the server
                result = repo.syncChats();
            }
        }
        return result;
    }

    /**
     * Used only by syncChatUsers; syncChats fetches users through fetchUsersThenChats instead.
     */
    public static final SingleSource requestChatUsers(ChatRepositoryImpl repo, AccountRecord account) {
        return repo.apiGateway.getChatUsers(account);
    }

    public static final ChatMapper applyMapChatResult(Function1 fn, Object value) {
        return (ChatMapper) fn.invoke(value);
    }

    /**
     * Overwrites the stored message with the item's content. The chat summary changes only if this
     * message is still the newest one the DAO returns. Example: editing m3 while m5 is newest
     * leaves the summary at m5; editing m5 rewrites it with the new text, time, user and related
     * type.
     */
    public static final void updateLocalMessageFromItem(String chatId, ChatMessageItem item, ChatRepositoryImpl repo) {
        CrmChatMessageRecord entity = CrmChatMessageRecord.Companion.fromChatMessageItem(chatId, item);
        repo.messageDao.updateMessage(entity);
        ChatMessageDao dao = repo.messageDao;
        CrmChatMessageRecord current = ChatMessageDao.getNewestForChat$default(dao, chatId, 0, 2, null);
        if (Intrinsics.areEqual(current != null ? current.getMessageId() : null, item.getId())) {
            ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, item.getId(), item.getText(), item.getTime(), item.getUser(), item.getRelated() != null ? item.getRelated().getType() : null, 0L, 64, null);
        }
    }

    public static final SingleSource applyRequestChatUsers(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Same gateway call as requestUpdateChatUsers except the last argument, which is true here and
     * false there; what the flag means is up to the gateway.
     */
    public static final SingleSource requestRenameChat(ChatRepositoryImpl repo, String chatId, String name, List users, AccountRecord account) {
        return repo.apiGateway.updateChat(account, chatId, name, users, true);
    }

    public static final SingleSource requestUpdateChatUsers(ChatRepositoryImpl repo, String chatId, String name, List users, AccountRecord account) {
        return repo.apiGateway.updateChat(account, chatId, name, users, false);
    }

    /**
     * Each incoming message is stored, becomes the chat's last message and raises the chat's
     * unread count. The three writes run in this order on every call, with no check against the
     * stored last message.
     */
    public static final void storeIncomingMessage(String chatId, ChatMessageItem item, ChatRepositoryImpl repo) {
        CrmChatMessageRecord entity = CrmChatMessageRecord.Companion.fromChatMessageItem(chatId, item);
        repo.messageDao.insertMessage(entity);
        ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, item.getId(), item.getText(), item.getTime(), item.getUser(), item.getRelated() != null ? item.getRelated().getType() : null, 0L, 64, null);
        ChatStoreDefaults.incrementUnreadCount(repo.chatDao, chatId, 0L, 2, null);
    }

    /**
     * Defers saveUsersFlow so the user writes run on subscription, after the server reply is
     * known.
     */
    public static final CompletableSource deferSaveUsers(ChatRepositoryImpl repo, ChatUsersReply reply) {
        Completable completable = Completable.defer(() -> ChatRepositoryImpl.saveUsersFlow(reply, repo));
        return SchedulersKt.observeOnCompletable(completable);
    }

    public static final SingleSource applyRenameChat(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Leaving is requested on the server first; handleLeaveChatReply removes the chat locally only
     * after a successful reply.
     */
    public static final SingleSource requestLeaveChat(ChatRepositoryImpl repo, String chatId, AccountRecord account) {
        return repo.apiGateway.leaveChat(account, chatId);
    }

    /**
     * fromAction runs the insert and the prune once per subscription of the syncChatUsers
     * Completable.
     */
    public static final CompletableSource saveUsersFlow(ChatUsersReply reply, ChatRepositoryImpl repo) {
        return Completable.fromAction(() -> ChatRepositoryImpl.saveChatUsers(reply, repo));
    }

    /**
     * Reply handler for renameChat. It stores the chat returned by the server, not the title that
     * was sent.
     */
    public static final ChatMapper saveRenamedChat(ChatRepositoryImpl repo, ChatUpdateReply reply) {
        CrmChatRecord record = CrmChatRecord.Companion.fromChat(reply.getChat());
        repo.chatDao.insertChat(record);
        return ChatMapper.Companion.fromRecord(record);
    }

    public static final SingleSource applyLeaveChatRequest(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Replaces the stored user set with the server's. The insert runs before deleteExcept so the
     * prune keeps exactly the ids just written. Swapping the two calls would prune against the old
     * set first.
     */
    public static final void saveChatUsers(ChatUsersReply reply, ChatRepositoryImpl repo) {
        List<ChatUser> iterable = reply.getUsers();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ChatUser apiUser : iterable) {
            destination.add(CrmChatUserRecord.factory.fromUser(apiUser));
        }
        List<CrmChatUserRecord> entities = (List) destination;
        repo.chatUserDao.insertAll(entities);
        Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (CrmChatUserRecord c : entities) {
            destination2.add(c.getId());
        }
        repo.chatUserDao.deleteExcept((List) destination2);
    }

    public static final ChatMapper applyRenameChatResult(Function1 fn, Object value) {
        return (ChatMapper) fn.invoke(value);
    }

    /**
     * The reply contents are not read. After leaving, the chat is removed locally exactly as after
     * a delete.
     */
    public static final CompletableSource handleLeaveChatReply(ChatRepositoryImpl repo, String chatId, ChatLeaveReply it) {
        Completable completable = Completable.defer(() -> ChatRepositoryImpl.deferClearChat(repo, chatId));
        return SchedulersKt.observeOnCompletable(completable);
    }

    public static final CompletableSource applySaveUsers(Function1 fn, Object value) {
        return (CompletableSource) fn.invoke(value);
    }

    /**
     * The new text goes to the server first. The stored message changes only in saveEditedMessage,
     * after the reply.
     */
    public static final SingleSource requestEditMessage(ChatRepositoryImpl repo, String chatId, String messageId, String text, AccountRecord account) {
        return repo.apiGateway.editMessage(account, chatId, messageId, text);
    }

    public static final CompletableSource deferClearChat(ChatRepositoryImpl repo, String chatId) {
        return Completable.fromAction(() -> ChatRepositoryImpl.clearChatLocally(repo, chatId));
    }

    /**
     * Sends the ids to move from the source chat to the target chat. The reply's messages are
     * stored under the target chat by deferStoreResentMessages.
     */
    public static final SingleSource requestMoveMessages(ChatRepositoryImpl repo, List messageIds, String sourceChatId, String targetChatId, AccountRecord account) {
        return repo.apiGateway.forwardMessages(account, messageIds, sourceChatId, targetChatId);
    }

    public static final SingleSource applyEditMessageRequest(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Removes only the chat record through the chat DAO; whatever else that removal touches is the
     * DAO's concern.
     */
    public static final void clearChatLocally(ChatRepositoryImpl repo, String chatId) {
        repo.chatDao.removeChat(chatId);
    }

    public static final SingleSource applyMoveMessages(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Updates only the stored text, using the text from the server's reply, with null stored as an
     * empty string. The summary is refreshed when this message is the newest. The message is then
     * re-read by id, so a message not stored locally throws NullPointerException and editMessage
     * fails after the server already accepted the edit.
     */
    public static final ChatMessage2 saveEditedMessage(ChatRepositoryImpl repo, String messageId, String chatId, ChatMessageUpdateReply reply) {
        ChatMessage message = reply.getChatMessage();
        Intrinsics.checkNotNull(message);
        ChatMessageDao dao = repo.messageDao;
        String text = message.getText();
        dao.updateText(messageId, text == null ? "" : text);
        ChatMessageDao dao2 = repo.messageDao;
        CrmChatMessageRecord current = ChatMessageDao.getNewestForChat$default(dao2, chatId, 0, 2, null);
        if (Intrinsics.areEqual(current != null ? current.getMessageId() : null, messageId)) {
            // Here the summary takes message.getText() as returned, so a null text reaches the
            // summary while the row holds an empty string.
            ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, messageId, message.getText(), message.getTime(), message.getUserId(), null, 0L, 96, null);
        }
        ChatMessage2.Companion companion = ChatMessage2.Companion;
        CrmChatMessageRecord messageEntity = repo.messageDao.getById(messageId);
        Intrinsics.checkNotNull(messageEntity);
        return companion.fromEntity(messageEntity);
    }

    public static final CompletableSource applyLeaveChatResult(Function1 fn, Object value) {
        return (CompletableSource) fn.invoke(value);
    }

    /**
     * Storing the moved messages runs on the io scheduler; forwardMessages then switches delivery
     * to the main thread.
     */
    public static final SingleSource deferStoreResentMessages(ChatRepositoryImpl repo, String chatId, ChatMessageResendReply reply) {
        return Single.defer(() -> ChatRepositoryImpl.storeResentMessages(reply, repo, chatId)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public static final ChatMessage2 applyEditedMessage(Function1 fn, Object value) {
        return (ChatMessage2) fn.invoke(value);
    }

    /**
     * Builds the first page from the local store after pruning stale pending rows. The cut-off
     * goes through formatTimestamp, the same formatter that stamps pending rows in sendText and
     * uploadFile, so both timestamps share one format. Example: at 12:10:00 the cut-off is
     * 12:05:00, and a pending row stamped 12:04:59 is deleted.
     */
    public static final Pair loadRecentMessagesPage(ChatRepositoryImpl repo, String chatId) {
        // pending messages older than five minutes are dropped
        String formatTimestamp = repo.formatTimestamp(new Date(System.currentTimeMillis() - 300000));
        // Runs before the page is read, so pending rows older than the cut-off never appear in the
        // returned list.
        ChatMessageDao.deleteStalePending$default(repo.messageDao, chatId, formatTimestamp, 0, 4, null);
        List entities = ChatMessageDao.getNewestMessages$default(repo.messageDao, chatId, 30, 0, 4, null);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (Object item : entities) {
            CrmChatMessageRecord message2 = (CrmChatMessageRecord) item;
            destination.add(ChatMessage2.Companion.fromEntity(message2));
        }
        // The caller gets the list sorted with RecentMessagesComparator, while the oldest time
        // below is taken from the unsorted DAO list.
        List messages = CollectionsKt.sortedWith((List) destination, new RecentMessagesComparator());
        CrmChatMessageRecord msgEnt = (CrmChatMessageRecord) CollectionsKt.lastOrNull(entities);
        String oldestTime = msgEnt != null ? msgEnt.getTime() : null;
        // hasMore is true only when the count of stored messages before that time is above zero.
        // An empty page has no oldest time, so hasMore is false and no count query runs.
        boolean hasMore = (oldestTime == null || ChatMessageDao.countMessagesBefore$default(repo.messageDao, chatId, oldestTime, 0, 4, null) <= 0) ? false : true;
        return new Pair(messages, hasMore);
    }

    /**
     * All items are stored under chatId, the target chat of the forward. A null message list is
     * treated as empty, so nothing is written, the summary is untouched and an empty list is
     * returned.
     */
    public static final SingleSource storeResentMessages(ChatMessageResendReply reply, ChatRepositoryImpl repo, String chatId) {
        List items = reply.getMessages();
        if (items == null) {
            items = CollectionsKt.emptyList();
        }
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ChatMessageItem item : (List<ChatMessageItem>) items) {
            destination.add(CrmChatMessageRecord.Companion.fromChatMessageItem(chatId, item));
        }
        List<CrmChatMessageRecord> entities = (List) destination;
        repo.messageDao.insertMessages(entities);
        if (!entities.isEmpty()) {
            CrmChatMessageRecord last = (CrmChatMessageRecord) CollectionsKt.last(entities);
            // The last item in reply order becomes the chat's last message; the items are not
            // sorted by time first.
            ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, last.getMessageId(), last.getText(), last.getTime(), last.getUserId(), last.getRelatedType(), 0L, 64, null);
        }
        Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (CrmChatMessageRecord message2 : entities) {
            destination2.add(ChatMessage2.Companion.fromEntity(message2));
        }
        List messages = (List) destination2;
        return Single.just(messages);
    }

    /**
     * One model per record, in DAO order; it feeds every emission of observeUsers.
     */
    public static final List mapUserRecords(List records) {
        List<CrmChatUserRecord> iterable = records;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CrmChatUserRecord c : iterable) {
            destination.add(ChatUserMapper.Companion.fromRecord(c));
        }
        return (List) destination;
    }

    public static final SingleSource applyResendMessage(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final List applyObserveUsers(Function1 fn, Object value) {
        return (List) fn.invoke(value);
    }

    /**
     * The message id is the paging cursor, and the literal "before" asks for messages preceding
     * it.
     */
    public static final SingleSource requestOlderMessages(ChatRepositoryImpl repo, String chatId, String beforeMessageId, AccountRecord account) {
        return repo.apiGateway.listMessages(account, chatId, beforeMessageId, "before");
    }

    /**
     * Prepares a resend. A missing row becomes a NoSuchElementException error, and a null text is
     * sent as an empty string. The status goes back to PENDING before the network call, so the row
     * no longer reads FAILED while the resend runs. The Triple carries local id, chat id and text,
     * in that order, to sendPendingMessage.
     */
    public static final SingleSource loadPendingMessage(ChatRepositoryImpl repo, String localId) {
        CrmChatMessageRecord message2 = repo.messageDao.getByLocalId(localId);
        if (message2 == null) {
            return Single.error(new NoSuchElementException("Message not found: " + localId));
        }
        String chatId = message2.getChatId();
        String str = message2.getText();
        if (str == null) {
            str = "";
        }
        String text = str;
        repo.messageDao.updateStatus(localId, MessageStatus.PENDING.getValue());
        return Single.just(new Triple(localId, chatId, text));
    }

    /**
     * Fired from doOnSubscribe in observeUsers, so each subscriber starts one user sync on the io
     * scheduler. The Disposable is not kept, and errors are only logged through
     * logUsersRefreshFailure.
     */
    public static final Unit refreshUsersOnSubscribe(ChatRepositoryImpl repo, org.reactivestreams.Subscription subscription) {
        Completable completable = repo.syncChatUsers().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        io.reactivex.rxjava3.functions.Action action = () -> ChatRepositoryImpl.noOpUsersAction();
        Function1 onError = input -> logUsersRefreshFailure((Throwable) input);
        completable.subscribe(action, value -> ChatRepositoryImpl.consumeUsersRefreshError(onError, value));
        return Unit.INSTANCE;
    }

    public static final SingleSource applyOlderMessagesRequest(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Resends without inserting a new row. A successful reply replaces the row under the same
     * localId, and any error, including an account failure, marks it FAILED again through
     * markFailedSync.
     */
    public static final SingleSource sendPendingMessage(ChatRepositoryImpl repo, Triple triple) {
        String localId = (String) triple.component1();
        String chatId = (String) triple.component2();
        String text = (String) triple.component3();
        // The account is looked up again for each resend rather than taken from the original send.
        Single accountSingle = AccountGatewayExt.getAccount(repo.accountGateway, null);
        Function1 sendText = input -> ChatRepositoryImpl.requestSendTextToChat(repo, chatId, text, (AccountRecord) input);
        Single sendSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyResendSend(sendText, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleResendReply(chatId, repo, localId, (ChatMessageSendReply) input);
        Single replySingle = sendSingle.flatMap(value -> ChatRepositoryImpl.applySendMessageResult(handleReply, value));
        Function1 handleError = input -> ChatRepositoryImpl.handleSendMessageError(repo, localId, (Throwable) input);
        return replySingle.onErrorResumeNext(value -> ChatRepositoryImpl.applyHandleSendError(handleError, value));
    }

    public static final void noOpUsersAction() {
    }

    public static final Unit logUsersRefreshFailure(Throwable error) {
        timber.log.Timber.e(error, "Failed to refresh users");
        return Unit.INSTANCE;
    }

    public static final SingleSource requestSendTextToChat(ChatRepositoryImpl repo, String chatId, String text, AccountRecord account) {
        return repo.apiGateway.sendMessage(account, chatId, text);
    }

    /**
     * Runs the store and the flag read on the io scheduler and emits the server's hasBefore flag.
     */
    public static final SingleSource saveMessagesAndRefresh(ChatRepositoryImpl repo, String chatId, ChatMessageListReply reply) {
        return Single.fromCallable(() -> ChatRepositoryImpl.saveMessagesPageWithFlag(reply, repo, chatId)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /**
     * A null or empty message list skips the insert, but the flag is still returned. A null
     * hasBefore counts as false, so this never returns null and combineMessagePages can unbox it
     * safely.
     */
    public static final Boolean saveMessagesPageWithFlag(ChatMessageListReply reply, ChatRepositoryImpl repo, String chatId) {
        List<ChatMessageItem> items = reply.getMessages();
        if (items != null && !items.isEmpty()) {
            List<ChatMessageItem> iterable = items;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ChatMessageItem item : iterable) {
                destination.add(CrmChatMessageRecord.Companion.fromChatMessageItem(chatId, item));
            }
            repo.messageDao.insertMessages((List) destination);
        }
        Boolean more = reply.getHasBefore();
        return Boolean.valueOf(more != null ? more.booleanValue() : false);
    }

    public static final SingleSource applyResendSend(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final void consumeUsersRefreshError(Function1 fn, Object value) {
        fn.invoke(value);
    }

    public static final SingleSource applyLoadMessagesResult(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Resend variant of handleSendMessageReply; persistSentMessageReply does the same replace and
     * summary update as persistSentMessage.
     */
    public static final SingleSource handleResendReply(String chatId, ChatRepositoryImpl repo, String localId, ChatMessageSendReply reply) {
        Single deferred = Single.defer(() -> ChatRepositoryImpl.persistSentMessageReply(reply, chatId, repo, localId));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final void consumeObserveUsersSubscribe(Function1 fn, Object value) {
        fn.invoke(value);
    }

    /**
     * Reads one older page from the local store only. hasMore reflects stored rows, not the
     * server. Example: if the page's last record in DAO order is at time T and three stored
     * messages are older than T, hasMore is true.
     */
    public static final Pair loadMessagesPageForChat(ChatRepositoryImpl repo, String chatId, String beforeTime) {
        List pageQuery = ChatMessageDao.getMessagesBefore$default(repo.messageDao, chatId, beforeTime, 30, 0, 8, null);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(pageQuery, 10));
        for (Object item : pageQuery) {
            CrmChatMessageRecord message2 = (CrmChatMessageRecord) item;
            destination.add(ChatMessage2.Companion.fromEntity(message2));
        }
        List messages = CollectionsKt.sortedWith((List) destination, new OlderMessagesComparator());
        CrmChatMessageRecord msgEnt = (CrmChatMessageRecord) CollectionsKt.lastOrNull(pageQuery);
        String oldestTime = msgEnt != null ? msgEnt.getTime() : null;
        boolean hasMore = (oldestTime == null || ChatMessageDao.countMessagesBefore$default(repo.messageDao, chatId, oldestTime, 0, 4, null) <= 0) ? false : true;
        return new Pair(messages, hasMore);
    }

    /**
     * Same steps as persistSentMessage: a missing message throws, the pending row is replaced and
     * the chat summary points at the server id.
     */
    public static final SingleSource persistSentMessageReply(ChatMessageSendReply reply, String chatId, ChatRepositoryImpl repo, String localId) {
        ChatMessage message = reply.getChatMessage();
        Intrinsics.checkNotNull(message);
        CrmChatMessageRecord entity = CrmChatMessageRecord.Companion.fromChatMessage(chatId, message);
        repo.messageDao.replace(localId, entity);
        ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, message.getId(), message.getText(), message.getTime(), message.getUserId(), null, 0L, 96, null);
        return Single.just(ChatMessage2.Companion.fromEntity(entity));
    }

    /**
     * Second stage of loadMessagePage. The Boolean in the pair is the local hasMore from
     * loadMessagesPageForChat. With no stored message in the chat at all, the local page is
     * returned as is. Otherwise the server is asked for messages before the oldest stored one,
     * they are saved, and the page is re-read from the store. Example: local hasMore false and
     * server hasBefore true give true. If the server call fails, the first local page and flag are
     * returned instead of an error.
     */
    public static final SingleSource handleOlderMessagesPage(ChatRepositoryImpl repo, String chatId, String beforeTime, Pair pair) {
        List messages = (List) pair.component1();
        Boolean apiHasMore = (Boolean) pair.component2();
        boolean fallbackHasMore = apiHasMore;
        // The cursor is the oldest stored message of the whole chat, not the oldest on this page,
        // so the server fetch always extends the chat's stored history past its end.
        CrmChatMessageRecord oldest = ChatMessageDao.getOldestForChat$default(repo.messageDao, chatId, 0, 2, null);
        if (oldest == null) {
            return Single.just(new Pair(messages, apiHasMore));
        }
        Single loaded = repo.loadMessagesBefore(chatId, oldest.getMessageId());
        Function1 combine = input -> ChatRepositoryImpl.combineMessagePagesLambda(repo, chatId, beforeTime, fallbackHasMore, (Boolean) input);
        return loaded.map(value -> ChatRepositoryImpl.applyMessagePageResult(combine, value)).onErrorReturn(input -> ChatRepositoryImpl.fallbackMessagePage(messages, fallbackHasMore, (Throwable) input));
    }

    public static final SingleSource applySendMessageResult(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Re-runs the same local query with the same beforeTime, so rows just saved from the server
     * that fall before beforeTime now appear in the page. The result is sorted with
     * MergedMessagesComparator, and hasMore is true if either the local count or the server flag
     * says more exists.
     */
    public static final Pair combineMessagePages(ChatRepositoryImpl repo, String chatId, String beforeTime, boolean fallbackHasMore, Boolean hasMoreApi) {
        List entities = ChatMessageDao.getMessagesBefore$default(repo.messageDao, chatId, beforeTime, 30, 0, 8, null);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (Object item : entities) {
            CrmChatMessageRecord message2 = (CrmChatMessageRecord) item;
            destination.add(ChatMessage2.Companion.fromEntity(message2));
        }
        List messages = CollectionsKt.sortedWith((List) destination, new MergedMessagesComparator());
        return new Pair(messages, fallbackHasMore || hasMoreApi.booleanValue());
    }

    public static final Pair applyMessagePageResult(Function1 fn, Object value) {
        return (Pair) fn.invoke(value);
    }

    /**
     * Error branch of sendPendingMessage. The FAILED write is deferred to subscription, then the
     * original error is passed on.
     */
    public static final SingleSource handleSendMessageError(ChatRepositoryImpl repo, String localId, Throwable error) {
        Single deferred = Single.defer(() -> ChatRepositoryImpl.markFailedSync(repo, localId, error));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final SingleSource markFailedSync(ChatRepositoryImpl repo, String localId, Throwable error) {
        repo.messageDao.updateStatus(localId, MessageStatus.FAILED.getValue());
        return Single.error(error);
    }

    /**
     * Maps every emission of the chat Flowable in DAO order; an empty list maps to an empty list.
     */
    public static final List mapChatRecords(List records) {
        List<CrmChatRecord> iterable = records;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CrmChatRecord c : iterable) {
            destination.add(ChatMapper.Companion.fromRecord(c));
        }
        return (List) destination;
    }

    /**
     * The Throwable is dropped; the caller gets the page that was already read locally, with its
     * local hasMore flag.
     */
    public static final Pair fallbackMessagePage(List messages, boolean fallbackHasMore, Throwable it) {
        return new Pair(messages, fallbackHasMore);
    }

    public static final SingleSource applyHandleSendError(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final List applyChatList(Function1 fn, Object value) {
        return (List) fn.invoke(value);
    }

    public static final SingleSource applyLoadOlderMessages(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final SingleSource applyLoadPending(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Creates a chat without an avatar. createChatWithAvatar uses a separate gateway call.
     */
    public static final SingleSource requestCreateChat(ChatRepositoryImpl repo, String name, List users, AccountRecord account) {
        return repo.apiGateway.createChat(account, name, users);
    }

    /**
     * The message id goes with the chat id. Only the server decides how far the chat is read;
     * locally the whole chat is marked read afterwards.
     */
    public static final SingleSource requestMarkRead(ChatRepositoryImpl repo, String chatId, String messageId, AccountRecord account) {
        return repo.apiGateway.markChatRead(account, chatId, messageId);
    }

    /**
     * Defers the pending file row so it is written on subscription, after the account resolved,
     * and passes the account on to the upload.
     */
    public static final SingleSource deferSendFileRequest(String localId, String chatId, String name, String timestamp, ChatRepositoryImpl repo, AccountRecord account) {
        Single deferred = Single.defer(() -> ChatRepositoryImpl.insertSentFileMessage(localId, chatId, name, timestamp, repo, account));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final SingleSource applyCreateChatRequest(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final SingleSource applyMarkReadRequest(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    /**
     * Stores a pending row typed "file" whose text is the file name, so the chat shows the name
     * while the upload runs. A null name throws NullPointerException before anything is written,
     * and the chain then reaches handleFileSendError.
     */
    public static final SingleSource insertSentFileMessage(String localId, String chatId, String name, String timestamp, ChatRepositoryImpl repo, AccountRecord record) {
        CrmChatMessageRecord.CrmChatMessageFactory factory = CrmChatMessageRecord.Companion;
        Intrinsics.checkNotNull(name);
        CrmChatMessageRecord entity = factory.createPending(localId, chatId, 0L, name, timestamp, "file");
        repo.messageDao.insertMessage(entity);
        ChatStoreDefaults.updateLastMessage(repo.chatDao, chatId, localId, name, timestamp, null, null, 0L, 96, null);
        return Single.just(record);
    }

    /**
     * Reply handler for createChat. Like saveCreatedChatLocally, it stores through updateChat and
     * returns the mapped record.
     */
    public static final ChatMapper saveCreatedChat(ChatRepositoryImpl repo, ChatAddReply reply) {
        CrmChatRecord record = CrmChatRecord.Companion.fromChat(reply.getChat());
        repo.chatDao.updateChat(record);
        return ChatMapper.Companion.fromRecord(record);
    }

    /**
     * The reply is ignored; a successful response is enough to mark the chat read locally.
     */
    public static final CompletableSource handleMarkReadReply(ChatRepositoryImpl repo, String chatId, ChatMarkReadReply it) {
        Completable completable = Completable.defer(() -> ChatRepositoryImpl.deferMarkRead(repo, chatId));
        return SchedulersKt.observeOnCompletable(completable);
    }

    public static final SingleSource applySendFileRequest(Function1 fn, Object value) {
        return (SingleSource) fn.invoke(value);
    }

    public static final ChatMapper applyCreateChatResult(Function1 fn, Object value) {
        return (ChatMapper) fn.invoke(value);
    }

    /**
     * Completable.fromAction runs markReadLocally once per subscription of the markRead chain.
     */
    public static final CompletableSource deferMarkRead(ChatRepositoryImpl repo, String chatId) {
        return Completable.fromAction(() -> ChatRepositoryImpl.markReadLocally(repo, chatId));
    }

    /**
     * The file goes up with the chat id through sendFile. The reply's first message replaces the
     * pending row in storeSentFileMessage.
     */
    public static final SingleSource requestUploadFile(ChatRepositoryImpl repo, String chatId, File file, AccountRecord account) {
        return repo.apiGateway.sendFile(account, chatId, "", file);
    }

    @Override // app.network.chat.ChatApi
    public Completable deleteChat(String chatId) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 deleteRequest = input -> ChatRepositoryImpl.requestDeleteChat(this, chatId, (AccountRecord) input);
        Single deleteSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyDeleteChatRequest(deleteRequest, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleDeleteChatReply(this, chatId, (ChatDeleteReply) input);
        Completable completable = deleteSingle.flatMapCompletable(value -> ChatRepositoryImpl.applyDeleteChat(handleReply, value));
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public Completable syncChat(String chatId) {
        final ChatRepositoryImpl chatRepositoryImpl = this;
        Completable completable = syncChats().doOnComplete(() -> ChatRepositoryImpl.logRefreshChatsSuccess(chatId));
        Function1 logError = input -> ChatRepositoryImpl.logRefreshChatsError(chatId, (Throwable) input);
        Completable completable2 = completable.doOnError(value -> ChatRepositoryImpl.consumeRefreshChatsError(logError, value)).andThen(chatRepositoryImpl.refreshChatMessages(chatId)).doOnComplete(() -> ChatRepositoryImpl.logRefreshMessagesSuccess(chatId));
        Function1 logMessagesError = input -> ChatRepositoryImpl.logRefreshMessagesError(chatId, (Throwable) input);
        Completable completable3 = completable2.doOnError(value -> ChatRepositoryImpl.consumeRefreshMessagesError(logMessagesError, value));
        return completable3;
    }

    @Override // app.network.chat.ChatApi
    public Single forwardMessages(List messages, String sourceChatId, String targetChatId) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 moveMessages = input -> ChatRepositoryImpl.requestMoveMessages(this, messages, sourceChatId, targetChatId, (AccountRecord) input);
        Single movedSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyMoveMessages(moveMessages, value)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 resend = input -> ChatRepositoryImpl.deferStoreResentMessages(this, targetChatId, (ChatMessageResendReply) input);
        Single resendSingle = movedSingle.flatMap(value -> ChatRepositoryImpl.applyResendMessage(resend, value)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        return resendSingle;
    }

    @Override // app.network.chat.ChatApi
    public Completable syncChats() {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 fetchUsers = input -> ChatRepositoryImpl.fetchUsersThenChats(this, (AccountRecord) input);
        Single usersSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyFetchUsersAndChats(fetchUsers, value));
        Function1 flow = input -> ChatRepositoryImpl.fetchChatsAndUsersFlow(this, (Pair) input);
        Completable completable = usersSingle.flatMapCompletable(value -> ChatRepositoryImpl.applyObserveChats(flow, value));
        return completable;
    }

    /**
     * Uses the calling thread's formatter, so concurrent callers do not share one
     * SimpleDateFormat. A holder that yielded null would throw NullPointerException here.
     */
    public final String formatTimestamp(Date date) {
        Object obj = this.dateFormatter.get();
        Intrinsics.checkNotNull(obj);
        String formatted = ((SimpleDateFormat) obj).format(date);
        return formatted;
    }

    /**
     * Fetches all chat users and replaces the stored set through saveChatUsers; observeUsers
     * triggers it on every subscription.
     */
    public Completable syncChatUsers() {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 requestUsers = input -> ChatRepositoryImpl.requestChatUsers(this, (AccountRecord) input);
        Single usersSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyRequestChatUsers(requestUsers, value));
        Function1 saveUsers = input -> ChatRepositoryImpl.deferSaveUsers(this, (ChatUsersReply) input);
        Completable completable = usersSingle.flatMapCompletable(value -> ChatRepositoryImpl.applySaveUsers(saveUsers, value));
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public Completable setMuted(String chatId, boolean isMuted) {
        ChatRepositoryImpl repo = this;
        Completable completable = Completable.fromAction(() -> ChatRepositoryImpl.setChatFlagLocally(repo, chatId, isMuted));
        return SchedulersKt.observeOnCompletable(completable);
    }

    @Override // app.network.chat.ChatApi
    public Completable deleteMessage(String chatId, String messageId) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 deleteRequest = input -> ChatRepositoryImpl.requestDeleteMessage(this, chatId, messageId, (AccountRecord) input);
        Single deleteSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyDeleteRequest(deleteRequest, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleMessageDeleteReply(this, chatId, messageId, (ChatMessageDeleteReply) input);
        Completable completable = deleteSingle.flatMapCompletable(value -> ChatRepositoryImpl.applyMessageDeleteReply(handleReply, value));
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public Completable addIncomingMessage(String chatId, ChatMessageItem message) {
        ChatRepositoryImpl repo = this;
        Completable completable = Completable.fromAction(() -> ChatRepositoryImpl.storeIncomingMessage(chatId, message, repo));
        Completable observed = SchedulersKt.observeOnCompletable(completable);
        if (message.getRelated() != null) {
            Completable completable2 = observed.andThen(refreshChatMessages(chatId));
            Intrinsics.checkNotNull(completable2);
            return completable2;
        }
        return observed;
    }

    @Override // app.network.chat.ChatApi
    public Completable removeStoredMessage(String chatId, String messageId) {
        ChatRepositoryImpl repo = this;
        Completable completable = Completable.defer(() -> ChatRepositoryImpl.removeMessageAndUpdateChat(repo, chatId, messageId)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public Single getChat(String chatId) {
        ChatRepositoryImpl repo = this;
        Single chatSingle = Single.defer(() -> ChatRepositoryImpl.loadChatOrError(repo, chatId));
        return SchedulersKt.observeOnSingle(chatSingle);
    }

    @Override // app.network.chat.ChatApi
    public Single updateChatWithAvatar(final String chatId, final String name, final List users, final File avatar) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 uploadFn = input -> ChatRepositoryImpl.requestUpdateChatAvatar(this, chatId, name, users, avatar, (AccountRecord) input);
        Single uploadSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyUpdateChatAvatar(uploadFn, value)).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 saveChat = input -> ChatRepositoryImpl.saveUpdatedChatEntry(this, (ChatUpdateReply) input);
        Single savedSingle = uploadSingle.map(value -> ChatRepositoryImpl.applyMapChatResult(saveChat, value)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        return savedSingle;
    }

    @Override // app.network.chat.ChatApi
    public Single editMessage(String chatId, String messageId, String text) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 editRequest = input -> ChatRepositoryImpl.requestEditMessage(this, chatId, messageId, text, (AccountRecord) input);
        Single editSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyEditMessageRequest(editRequest, value)).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 saveEdited = input -> ChatRepositoryImpl.saveEditedMessage(this, messageId, chatId, (ChatMessageUpdateReply) input);
        Single mappedSingle = editSingle.map(value -> ChatRepositoryImpl.applyEditedMessage(saveEdited, value));
        return SchedulersKt.observeOnSingle(mappedSingle);
    }

    @Override // app.network.chat.ChatApi
    public Single sendText(final String chatId, final String text) {
        // The local id and the timestamp are taken when sendText is called, not on subscription.
        // Subscribing twice to the returned Single therefore reuses the same pending row key.
        String localId = UUID.randomUUID().toString();
        String timestamp = formatTimestamp(new Date());
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 insertLocal = input -> ChatRepositoryImpl.deferInsertLocalMessage(localId, chatId, text, timestamp, this, (AccountRecord) input);
        Single insertSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyInsertLocalMessage(insertLocal, value));
        Function1 sendText = input -> ChatRepositoryImpl.requestSendText(this, chatId, text, (AccountRecord) input);
        Single sendSingle = insertSingle.flatMap(value -> ChatRepositoryImpl.applySendTextRequest(sendText, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleSendMessageReply(chatId, this, localId, (ChatMessageSendReply) input);
        Single replySingle = sendSingle.flatMap(value -> ChatRepositoryImpl.applyResendTextRequest(handleReply, value));
        Function1 handleError = input -> ChatRepositoryImpl.handleSendTextError(this, localId, (Throwable) input);
        // Covers every step above it: an account error, a failed pending insert, a network error
        // or a malformed reply all mark localId FAILED and re-emit the error.
        Single resultSingle = replySingle.onErrorResumeNext(value -> ChatRepositoryImpl.applySendTextError(handleError, value));
        return resultSingle;
    }

    @Override // app.network.chat.ChatApi
    public Single createChat(String name, List users) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 createChat = input -> ChatRepositoryImpl.requestCreateChat(this, name, users, (AccountRecord) input);
        Single createSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyCreateChatRequest(createChat, value)).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 saveCreated = input -> ChatRepositoryImpl.saveCreatedChat(this, (ChatAddReply) input);
        Single savedSingle = createSingle.map(value -> ChatRepositoryImpl.applyCreateChatResult(saveCreated, value)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        return savedSingle;
    }

    /**
     * Fetches the server page before beforeMessageId, stores it and emits the server's hasBefore
     * flag, with null counted as false.
     */
    public Single loadMessagesBefore(final String chatId, final String beforeMessageId) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 olderRequest = input -> ChatRepositoryImpl.requestOlderMessages(this, chatId, beforeMessageId, (AccountRecord) input);
        Single olderSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyOlderMessagesRequest(olderRequest, value));
        Function1 saveReply = input -> ChatRepositoryImpl.saveMessagesAndRefresh(this, chatId, (ChatMessageListReply) input);
        Single resultSingle = olderSingle.flatMap(value -> ChatRepositoryImpl.applyLoadMessagesResult(saveReply, value));
        return resultSingle;
    }

    @Override // app.network.chat.ChatApi
    public Flowable observeChat(String chatId) {
        Flowable flowable = ChatMessageDao.observeForChat$default(this.messageDao, chatId, 0, 2, null);
        Function1 mapRecords = input -> ChatRepositoryImpl.mapMessageRecords((List) input);
        Flowable mapped = flowable.map(value -> ChatRepositoryImpl.applyMessageList(mapRecords, value)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 subscribe = input -> ChatRepositoryImpl.subscribeMessageRefresh(this, chatId, (org.reactivestreams.Subscription) input);
        Flowable observed = mapped.doOnSubscribe(value -> ChatRepositoryImpl.acceptRefreshSubscribe(subscribe, value));
        return observed;
    }

    @Override // app.network.chat.ChatApi
    public Completable markRead(String chatId, String messageId) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 markReadRequest = input -> ChatRepositoryImpl.requestMarkRead(this, chatId, messageId, (AccountRecord) input);
        Single markSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyMarkReadRequest(markReadRequest, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleMarkReadReply(this, chatId, (ChatMarkReadReply) input);
        Completable completable = markSingle.flatMapCompletable(value -> ChatRepositoryImpl.applyMarkRead(handleReply, value));
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public Single renameChat(String chatId, String title, List users) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 renameRequest = input -> ChatRepositoryImpl.requestRenameChat(this, chatId, title, users, (AccountRecord) input);
        Single renameSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyRenameChat(renameRequest, value)).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 saveRenamed = input -> ChatRepositoryImpl.saveRenamedChat(this, (ChatUpdateReply) input);
        Single savedSingle = renameSingle.map(value -> ChatRepositoryImpl.applyRenameChatResult(saveRenamed, value)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        return savedSingle;
    }

    @Override // app.network.chat.ChatApi
    public Flowable observeChats() {
        Flowable flowable = this.chatDao.observeChats();
        Function1 mapRecords = input -> ChatRepositoryImpl.mapChatRecords((List) input);
        Flowable mapped = flowable.map(value -> ChatRepositoryImpl.applyChatList(mapRecords, value)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        return mapped;
    }

    @Override // app.network.chat.ChatApi
    public Completable leaveChat(String chatId) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 leaveRequest = input -> ChatRepositoryImpl.requestLeaveChat(this, chatId, (AccountRecord) input);
        Single leaveSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyLeaveChatRequest(leaveRequest, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleLeaveChatReply(this, chatId, (ChatLeaveReply) input);
        Completable completable = leaveSingle.flatMapCompletable(value -> ChatRepositoryImpl.applyLeaveChatResult(handleReply, value));
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public Single fetchHistory(String chatId) {
        ChatRepositoryImpl repo = this;
        Single history = refreshChatMessages(chatId).timeout(5L, TimeUnit.SECONDS).onErrorComplete().observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).andThen(Single.fromCallable(() -> ChatRepositoryImpl.loadRecentMessagesPage(repo, chatId)));
        return history;
    }

    @Override // app.network.chat.ChatApi
    public Completable updateStoredMessage(String chatId, ChatMessageItem message) {
        ChatRepositoryImpl repo = this;
        Completable completable = Completable.fromAction(() -> ChatRepositoryImpl.updateLocalMessageFromItem(chatId, message, repo));
        return SchedulersKt.observeOnCompletable(completable);
    }

    @Override // app.network.chat.ChatApi
    public Single resendMessage(String localId) {
        ChatRepositoryImpl repo = this;
        Single loaded = Single.defer(() -> ChatRepositoryImpl.loadPendingMessage(repo, localId));
        Single observed = SchedulersKt.observeOnSingle(loaded);
        Function1 sendPending = input -> ChatRepositoryImpl.sendPendingMessage(this, (Triple) input);
        Single sendSingle = observed.flatMap(value -> ChatRepositoryImpl.applyLoadPending(sendPending, value));
        return sendSingle;
    }

    @Override // app.network.chat.ChatApi
    public Flowable observeUsers() {
        Flowable flowable = this.chatUserDao.observeAll();
        Function1 mapUsers = input -> ChatRepositoryImpl.mapUserRecords((List) input);
        Flowable mapped = flowable.map(value -> ChatRepositoryImpl.applyObserveUsers(mapUsers, value)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 refreshUsers = input -> ChatRepositoryImpl.refreshUsersOnSubscribe(this, (org.reactivestreams.Subscription) input);
        Flowable observed = mapped.doOnSubscribe(value -> ChatRepositoryImpl.consumeObserveUsersSubscribe(refreshUsers, value));
        return observed;
    }

    @Override // app.network.chat.ChatApi
    public Single updateMembers(String chatId, String name, List users) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 updateUsers = input -> ChatRepositoryImpl.requestUpdateChatUsers(this, chatId, name, users, (AccountRecord) input);
        Single updateSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyUpdateChatUsers(updateUsers, value)).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 saveChat = input -> ChatRepositoryImpl.saveUpdatedChat(this, (ChatUpdateReply) input);
        Single savedSingle = updateSingle.map(value -> ChatRepositoryImpl.applyUpdateChatResult(saveChat, value)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        return savedSingle;
    }

    @Override // app.network.chat.ChatApi
    public Single uploadFile(String chatId, File file) {
        String localId = UUID.randomUUID().toString();
        String timestamp = formatTimestamp(new Date());
        String name = file.getName();
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 deferSend = input -> ChatRepositoryImpl.deferSendFileRequest(localId, chatId, name, timestamp, this, (AccountRecord) input);
        Single deferSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applySendFileRequest(deferSend, value));
        Function1 uploadRequest = input -> ChatRepositoryImpl.requestUploadFile(this, chatId, file, (AccountRecord) input);
        Single uploadSingle = deferSingle.flatMap(value -> ChatRepositoryImpl.applyUploadFile(uploadRequest, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleSendFileReply(chatId, this, localId, (ChatMessageSendFileReply) input);
        Single replySingle = uploadSingle.flatMap(value -> ChatRepositoryImpl.applySendFile(handleReply, value));
        Function1 handleError = input -> ChatRepositoryImpl.handleFileSendError(this, localId, (Throwable) input);
        // Any error from the account lookup, the pending insert, the upload or the empty-reply
        // check marks localId FAILED and is passed on.
        Single resultSingle = replySingle.onErrorResumeNext(value -> ChatRepositoryImpl.applyFileSendError(handleError, value));
        return resultSingle;
    }

    @Override // app.network.chat.ChatApi
    public Single getUsers(List userIds) {
        ChatRepositoryImpl repo = this;
        Single loaded = Single.defer(() -> ChatRepositoryImpl.loadUsersByIds(repo, userIds));
        return SchedulersKt.observeOnSingle(loaded);
    }

    @Override // app.network.chat.ChatApi
    public Completable removeStoredChat(String chatId) {
        ChatRepositoryImpl repo = this;
        Completable completable = Completable.fromAction(() -> ChatRepositoryImpl.dropChatLocally(repo, chatId));
        return SchedulersKt.observeOnCompletable(completable);
    }

    @Override // app.network.chat.ChatApi
    public Single createChatWithAvatar(String name, List users, File avatar) {
        Single accountSingle = AccountGatewayExt.getAccount(this.accountGateway, null);
        Function1 createGroup = input -> ChatRepositoryImpl.requestCreateGroupChat(this, name, users, avatar, (AccountRecord) input);
        Single createSingle = accountSingle.flatMap(value -> ChatRepositoryImpl.applyCreateGroupChat(createGroup, value)).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 saveCreated = input -> ChatRepositoryImpl.saveCreatedChatLocally(this, (ChatAddReply) input);
        Single savedSingle = createSingle.map(value -> ChatRepositoryImpl.applyChatAdded(saveCreated, value)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        return savedSingle;
    }

    @Override // app.network.chat.ChatApi
    public Single loadMessagePage(String chatId, String beforeTime) {
        ChatRepositoryImpl repo = this;
        Single loaded = Single.fromCallable(() -> ChatRepositoryImpl.loadMessagesPageForChat(repo, chatId, beforeTime)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Function1 handlePage = input -> ChatRepositoryImpl.handleOlderMessagesPage(this, chatId, beforeTime, (Pair) input);
        Single pageSingle = loaded.flatMap(value -> ChatRepositoryImpl.applyLoadOlderMessages(handlePage, value));
        return pageSingle;
    }

}
