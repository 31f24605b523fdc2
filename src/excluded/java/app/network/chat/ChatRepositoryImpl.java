package app.network.chat;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;
import app.chat.db.ChatStore;
import app.chat.db.ChatStoreDefaults;
import app.chat.db.CrmChatRecord;
import app.chat.db.CrmChatUserDao;
import app.chat.db.CrmChatUserRecord;
import app.chat.db.MessageDao;
import app.chat.db.MessageEntity;
import app.chat.db.MessageStatus;

import app.chat.model.ChatMapper;
import app.chat.model.ChatMessage2;
import app.chat.model.ChatUserMapper;

import app.common.SchedulersKt;

import app.messaging2.ApiGateway;
import app.messaging2.ChatApiGatewayKt;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import hb.b_2;
import hb.f_2;
import hb.h_2;
import hb.u_2;
import hb.y_2;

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

public final class ChatRepositoryImpl implements ChatApi {

    public static final Companion INSTANCE = new Companion(null);
    public static final int BATCH_SIZE = 8;
    public final ApiGateway apiGateway;
    public final AccountRepository accountGateway;
    public final ChatStore chatDao;
    public final ThreadLocal dateFormatter;
    public final MessageDao messageDao;
    public final CrmChatUserDao chatUserDao;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public ChatRepositoryImpl(ApiGateway apiGateway, AccountRepository accountGateway, ChatStore crmChatDao, MessageDao crmChatMessageDao, CrmChatUserDao crmChatUserDao) {
        this.apiGateway = apiGateway;
        this.accountGateway = accountGateway;
        this.chatDao = crmChatDao;
        this.messageDao = crmChatMessageDao;
        this.chatUserDao = crmChatUserDao;
        this.dateFormatter = new DateFormatThreadLocal();
    }

    public static final y_2 requestCreateGroupChat(ChatRepositoryImpl repo, String name, List users, File avatar, AccountRecord account) {
        return repo.apiGateway.sendFile(account, name, users, avatar);
    }

    public static final void clearLocalChatState(ChatRepositoryImpl repo, String chatId) {
        repo.chatDao.markRead(chatId);
    }

    /**
     * Adapters that invoke a Function1 and cast its result. A function returning another type
     * fails here with ClassCastException.
     */
    public static final y_2 applyUploadFile(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 applyCreateGroupChat(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final f_2 applyMarkRead(Function1 fn, Object value) {
        return (f_2) fn.invoke(value);
    }

    public static final y_2 handleSendFileReply(String chatId, ChatRepositoryImpl repo, String localId, ChatMessageSendFileReply reply) {
        u_2 deferred = u_2.d(() -> ChatRepositoryImpl.storeSentFileMessage(reply, chatId, repo, localId));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final ChatMapper saveCreatedChatLocally(ChatRepositoryImpl repo, ChatAddReply reply) {
        CrmChatRecord record = CrmChatRecord.Companion.fromChat(reply.getChat());
        repo.chatDao.insert(record);
        return ChatMapper.Companion.fromRecord(record);
    }

    public static final void acceptRefreshSubscribe(Function1 fn, Object value) {
        fn.invoke(value);
    }

    /**
     * Only the first returned item is stored. A null or empty message list throws a
     * RuntimeException, which the uploadFile chain routes to handleFileSendError.
     */
    public static final y_2 storeSentFileMessage(ChatMessageSendFileReply reply, String chatId, ChatRepositoryImpl repo, String localId) {
        List list = reply.getMessages();
        ChatMessageItem item = list != null ? (ChatMessageItem) CollectionsKt.firstOrNull(list) : null;
        if (item == null) {
            throw new RuntimeException("Empty response from send-file");
        }
        MessageEntity entity = MessageEntity.Companion.fromChatMessageItem(chatId, item);
        repo.messageDao.replace(localId, entity);
        ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, item.getId(), item.getText(), item.getTime(), item.getUserId(), null, 0L, 96, null);
        return u_2.p(ChatMessage2.Companion.fromEntity(entity));
    }

    public static final ChatMapper applyChatAdded(Function1 fn, Object value) {
        return (ChatMapper) fn.invoke(value);
    }

    /**
     * Maps stored rows one to one and keeps their order. collectionSizeOrDefault presizes the list
     * from the input size.
     */
    public static final List mapMessageRecords(List records) {
        List<MessageEntity> iterable = records;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MessageEntity message2 : iterable) {
            destination.add(ChatMessage2.Companion.fromEntity(message2));
        }
        return (List) destination;
    }

    public static final y_2 applySendFile(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    /**
     * deleteChat sends this request, and its reply is treated as a ChatDeleteReply.
     */
    public static final y_2 requestChatDetails(ChatRepositoryImpl repo, String chatId, AccountRecord account) {
        return repo.apiGateway.blockContact(account, chatId);
    }

    public static final List applyMessageList(Function1 fn, Object value) {
        return (List) fn.invoke(value);
    }

    public static final y_2 handleFileSendError(ChatRepositoryImpl repo, String localId, Throwable error) {
        u_2 deferred = u_2.d(() -> ChatRepositoryImpl.markFailedUpload(repo, localId, error));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final Pair combineMessagePagesLambda(ChatRepositoryImpl repo, String chatId, String beforeTime, boolean fallbackHasMore, Boolean hasMoreApi) {
        return combineMessagePages(repo, chatId, beforeTime, fallbackHasMore, hasMoreApi);
    }

    public static final y_2 applyGetChat(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    /**
     * The completable returned by w is not kept. Success runs noOpMessagesAction and errors go to
     * logMessageRefreshFailure.
     */
    public static final Unit subscribeMessageRefresh(ChatRepositoryImpl repo, String chatId, ad.c_2 subscription) {
        b_2 completable = repo.refreshChatMessages(chatId).y(Gb.a_2.b());
        mb.a_2 action = () -> noOpMessagesAction();
        Function1 onError = input -> logMessageRefreshFailure((Throwable) input);
        completable.w(action, value -> acceptRefreshResult(onError, value));
        return Unit.INSTANCE;
    }

    public static final y_2 markFailedUpload(ChatRepositoryImpl repo, String localId, Throwable error) {
        repo.messageDao.updateStatus(localId, MessageStatus.FAILED.getValue());
        return u_2.i(error);
    }

    public static final f_2 handleDeleteChatReply(ChatRepositoryImpl repo, String chatId, ChatDeleteReply it) {
        b_2 completable = b_2.g(() -> ChatRepositoryImpl.deferDeleteChat(repo, chatId));
        return SchedulersKt.observeOnCompletable(completable);
    }

    public static final void noOpMessagesAction() {
    }

    public static final y_2 applyFileSendError(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final f_2 deferDeleteChat(ChatRepositoryImpl repo, String chatId) {
        return b_2.o(() -> ChatRepositoryImpl.deleteChatLocally(repo, chatId));
    }

    public static final Unit logMessageRefreshFailure(Throwable error) {
        bd.a_2.a.d(error, "Failed to refresh messages");
        return Unit.INSTANCE;
    }

    public static final y_2 deferInsertLocalMessage(String localId, String chatId, String text, String timestamp, ChatRepositoryImpl repo, AccountRecord account) {
        u_2 deferred = u_2.d(() -> ChatRepositoryImpl.insertLocalMessage(localId, chatId, text, timestamp, repo, account));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final void deleteChatLocally(ChatRepositoryImpl repo, String chatId) {
        repo.chatDao.delete(chatId);
    }

    public static final void acceptRefreshResult(Function1 fn, Object value) {
        fn.invoke(value);
    }

    /**
     * The pending row is created with 0L and no user id. The preview likewise gets no user until
     * the server reply replaces it. The account record is returned so the next step can send with
     * it.
     */
    public static final y_2 insertLocalMessage(String localId, String chatId, String text, String timestamp, ChatRepositoryImpl repo, AccountRecord record) {
        MessageEntity entity = MessageEntity.CrmChatMessageFactory.createPending$default(MessageEntity.Companion, localId, chatId, 0L, text, timestamp, null, 32, null);
        repo.messageDao.insert(entity);
        ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, localId, text, timestamp, null, null, 0L, 96, null);
        return u_2.p(record);
    }

    public static final f_2 applyDeleteChat(Function1 fn, Object value) {
        return (f_2) fn.invoke(value);
    }

    /**
     * The users reply is carried forward and paired with the chat-list reply, so saveChatsAndUsers
     * always gets both.
     */
    public static final y_2 fetchUsersThenChats(ChatRepositoryImpl repo, AccountRecord account) {
        u_2 usersSingle = repo.apiGateway.getProfile(account);
        Function1 fetchChats = input -> ChatRepositoryImpl.fetchChatsForUsers(repo, account, (ChatUsersReply) input);
        return usersSingle.k(value -> ChatRepositoryImpl.applyFetchUsers(fetchChats, value));
    }

    public static final y_2 applyInsertLocalMessage(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 requestDeleteMessage(ChatRepositoryImpl repo, String chatId, String messageId, AccountRecord account) {
        return repo.apiGateway.deleteMessage(account, chatId, messageId);
    }

    /**
     * The chat-list request goes through the gateway's getBalance call, and its reply is cast to
     * ChatListReply. The account must not be null here.
     */
    public static final y_2 fetchChatsForUsers(ChatRepositoryImpl repo, AccountRecord record, ChatUsersReply usersReply) {
        ApiGateway api = repo.apiGateway;
        Intrinsics.checkNotNull(record);
        u_2 chatsSingle = api.getBalance(record);
        Function1 pair = input -> ChatRepositoryImpl.pairUsersWithChats(usersReply, (ChatListReply) input);
        return chatsSingle.q(value -> ChatRepositoryImpl.applyPairResult(pair, value));
    }

    public static final y_2 requestSendText(ChatRepositoryImpl repo, String chatId, String text, AccountRecord account) {
        return repo.apiGateway.sendMessage(account, chatId, text);
    }

    public static final Pair pairUsersWithChats(ChatUsersReply reply, ChatListReply chatsReply) {
        return new Pair(reply, chatsReply);
    }

    public static final y_2 applySendTextRequest(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final f_2 handleMessageDeleteReply(ChatRepositoryImpl repo, String chatId, String messageId, ChatMessageDeleteReply it) {
        b_2 completable = b_2.g(() -> ChatRepositoryImpl.deferDeleteMessage(repo, chatId, messageId));
        return SchedulersKt.observeOnCompletable(completable);
    }

    public static final Pair applyPairResult(Function1 fn, Object value) {
        return (Pair) fn.invoke(value);
    }

    public static final y_2 handleSendMessageReply(String chatId, ChatRepositoryImpl repo, String localId, ChatMessageSendReply reply) {
        u_2 deferred = u_2.d(() -> ChatRepositoryImpl.persistSentMessage(reply, chatId, repo, localId));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final f_2 deferDeleteMessage(ChatRepositoryImpl repo, String chatId, String messageId) {
        return b_2.o(() -> ChatRepositoryImpl.deleteMessageAndRefreshChat(repo, chatId, messageId));
    }

    public static final y_2 applyFetchUsers(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    /**
     * A reply without a message throws a NullPointerException from checkNotNull. The server row
     * takes the place of the pending row via replace(localId, ...), so the local id never remains
     * next to the server id.
     */
    public static final y_2 persistSentMessage(ChatMessageSendReply reply, String chatId, ChatRepositoryImpl repo, String localId) {
        ChatMessage message = reply.getMessage();
        Intrinsics.checkNotNull(message);
        MessageEntity entity = MessageEntity.Companion.fromChatMessage(chatId, message);
        repo.messageDao.replace(localId, entity);
        ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, message.getId(), message.getText(), message.getTime(), message.getUserId(), null, 0L, 96, null);
        return u_2.p(ChatMessage2.Companion.fromEntity(entity));
    }

    /**
     * The chat's last-message id is read before the message is marked deleted. The newest
     * remaining message is looked up only after markAsDeleted. If none is found, the chat record
     * keeps pointing at the deleted message.
     */
    public static final void deleteMessageAndRefreshChat(ChatRepositoryImpl repo, String chatId, String messageId) {
        MessageEntity newest;
        CrmChatRecord chat = repo.chatDao.findById(chatId);
        boolean wasLastMessage = Intrinsics.areEqual(chat != null ? chat.getLastMessageId() : null, messageId);
        MessageDao.markAsDeleted(repo.messageDao, messageId, 0, 2, null);
        if (wasLastMessage && (newest = MessageDao.getNewestForChat(repo.messageDao, chatId, 0, 2, null)) != null) {
            ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, newest.getMessageId(), newest.getText(), newest.getTime(), newest.getUserId(), newest.getRelatedType(), 0L, 64, null);
        }
    }

    public static final y_2 applyFetchUsersAndChats(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 applyResendTextRequest(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final f_2 applyMessageDeleteReply(Function1 fn, Object value) {
        return (f_2) fn.invoke(value);
    }

    public static final y_2 applyDeleteRequest(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final f_2 fetchChatsAndUsersFlow(ChatRepositoryImpl repo, Pair pair) {
        Object component1 = pair.component1();
        ChatUsersReply reply = (ChatUsersReply) component1;
        Object component2 = pair.component2();
        ChatListReply reply2 = (ChatListReply) component2;
        b_2 completable = b_2.g(() -> ChatRepositoryImpl.deferSyncChatsAndUsers(reply, repo, reply2));
        return SchedulersKt.observeOnCompletable(completable);
    }

    public static final y_2 handleSendTextError(ChatRepositoryImpl repo, String localId, Throwable error) {
        u_2 deferred = u_2.d(() -> ChatRepositoryImpl.markFailedSend(repo, localId, error));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final f_2 deferSyncChatsAndUsers(ChatUsersReply reply, ChatRepositoryImpl repo, ChatListReply reply2) {
        return b_2.o(() -> ChatRepositoryImpl.saveChatsAndUsers(reply, repo, reply2));
    }

    /**
     * The status is written before the same Throwable is passed to u_2.i unchanged. The caller
     * still sees the original error, and the row stays visible as FAILED for a later resend.
     */
    public static final y_2 markFailedSend(ChatRepositoryImpl repo, String localId, Throwable error) {
        repo.messageDao.updateStatus(localId, MessageStatus.FAILED.getValue());
        return u_2.i(error);
    }

    /**
     * The missing-chat case is returned as an error value rather than thrown, so callers receive
     * it through the same chain.
     */
    public static final y_2 loadChatOrError(ChatRepositoryImpl repo, String chatId) {
        CrmChatRecord chat = repo.chatDao.findById(chatId);
        if (chat == null) {
            return u_2.i(new NoSuchElementException("Chat not found: " + chatId));
        }
        return u_2.p(ChatMapper.Companion.fromRecord(chat));
    }

    /**
     * Full sync from a users reply and a chat-list reply. Users are stored first and are never
     * pruned here. Chats from the server overwrite stored ones except for the merged fields, then
     * stored chats missing from the server list are deleted. Example: stored {A, B, C} and server
     * {B, D} gives B (with its stored muted value), D inserted, then A and C deleted.
     */
    public static final void saveChatsAndUsers(ChatUsersReply reply, ChatRepositoryImpl repo, ChatListReply reply2) {
        List<ChatUser> iterable = reply.getUsers();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ChatUser apiUser : iterable) {
            destination.add(CrmChatUserRecord.factory.fromChatUser(apiUser));
        }
        repo.chatUserDao.insertAll((List) destination);
        List iterable2 = repo.chatDao.getAll();
        // The map is pre-sized from the stored chat count with a floor of 16.
        // collectionSizeOrDefault falls back to 10 when the argument is not a Collection.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable2, 10)), 16);
        Map destination3 = new LinkedHashMap(capacity);
        for (Object element : iterable2) {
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
                CrmChatRecord merged = CrmChatRecord.copy$default(record, null, null, null, null, null, false, null, existing.isMuted(), false, Math.max(existing.getUpdatedAt(), record.getUpdatedAt()), null, null, null, null, null, 0L, 64895, null);
                if (merged != null) {
                    record = merged;
                }
            }
            destination4.add(record);
        }
        List<CrmChatRecord> list = (List) destination4;
        repo.chatDao.insertAll(list);
        Collection destination5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (CrmChatRecord c : list) {
            destination5.add(c.getId());
        }
        // an empty server list does not wipe the stored chats
        if (destination5.isEmpty() && !existingById.isEmpty()) {
            return;
        }
        // When both the stored and the server list are empty, this still runs, with an empty id
        // list.
        repo.chatDao.deleteAllExcept((List) destination5);
    }

    public static final y_2 applySendTextError(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 loadUsersByIds(ChatRepositoryImpl repo, List userIds) {
        List<CrmChatUserRecord> iterable = repo.chatUserDao.findByIds(userIds);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CrmChatUserRecord c : iterable) {
            destination.add(ChatUserMapper.Companion.fromRecord(c));
        }
        return u_2.p((List) destination);
    }

    public static final f_2 applyObserveChats(Function1 fn, Object value) {
        return (f_2) fn.invoke(value);
    }

    public static final void setChatFlagLocally(ChatRepositoryImpl repo, String chatId, boolean value) {
        repo.chatDao.setMuted(chatId, value);
    }

    public static final void dropChatLocally(ChatRepositoryImpl repo, String chatId) {
        repo.chatDao.delete(chatId);
    }

    /**
     * Fetches the chat's messages with the default paging arguments and inserts them. A reply with
     * a null message list stores nothing.
     */
    public b_2 refreshChatMessages(String chatId) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 loadMessages = input -> ChatRepositoryImpl.requestChatMessages(this, chatId, (AccountRecord) input);
        u_2 messagesSingle = accountSingle.k(value -> ChatRepositoryImpl.applyChatMessages(loadMessages, value)).r(Gb.a_2.b());
        Function1 saveMessages = input -> ChatRepositoryImpl.saveMessageListReply(this, chatId, (ChatMessageListReply) input);
        b_2 completable = messagesSingle.l(value -> ChatRepositoryImpl.applyMessageRefresh(saveMessages, value));
        return completable;
    }

    public static final void logRefreshChatsSuccess(String chatId) {
        bd.a_2.a.s("CRM_CHAT_UPDATE").a("refreshChats completed for chatId=" + chatId);
    }

    public static final y_2 requestChatMessages(ChatRepositoryImpl repo, String chatId, AccountRecord account) {
        return ChatApiGatewayKt.loadMessages$default(repo.apiGateway, account, chatId, null, null, 12, null);
    }

    public static final y_2 applyUpdateChatUsers(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final Unit logRefreshChatsError(String chatId, Throwable error) {
        bd.a_2.a.s("CRM_CHAT_UPDATE").d(error, "refreshChats failed for chatId=" + chatId);
        return Unit.INSTANCE;
    }

    public static final y_2 applyChatMessages(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    /**
     * The server chat replaces the stored row as a whole. Unlike saveChatsAndUsers, no stored
     * field such as the muted flag is merged back in.
     */
    public static final ChatMapper saveUpdatedChat(ChatRepositoryImpl repo, ChatUpdateReply reply) {
        CrmChatRecord record = CrmChatRecord.Companion.fromChat(reply.getChat());
        repo.chatDao.update(record);
        return ChatMapper.Companion.fromRecord(record);
    }

    public static final void consumeRefreshChatsError(Function1 fn, Object value) {
        fn.invoke(value);
    }

    public static final f_2 saveMessageListReply(ChatRepositoryImpl repo, String chatId, ChatMessageListReply reply) {
        return b_2.o(() -> ChatRepositoryImpl.saveMessagesFromReply(reply, repo, chatId));
    }

    public static final ChatMapper applyUpdateChatResult(Function1 fn, Object value) {
        return (ChatMapper) fn.invoke(value);
    }

    public static final void logRefreshMessagesSuccess(String chatId) {
        bd.a_2.a.s("CRM_CHAT_UPDATE").a("refreshMessages completed for chatId=" + chatId);
    }

    public static final void saveMessagesFromReply(ChatMessageListReply reply, ChatRepositoryImpl repo, String chatId) {
        List<ChatMessageItem> items = reply.getMessages();
        if (items != null) {
            List<ChatMessageItem> iterable = items;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ChatMessageItem item : iterable) {
                destination.add(MessageEntity.Companion.fromChatMessageItem(chatId, item));
            }
            repo.messageDao.insertAll((List) destination);
        }
    }

    public static final y_2 requestUpdateChatAvatar(ChatRepositoryImpl repo, String chatId, String name, List users, File avatar, AccountRecord account) {
        return repo.apiGateway.updateChatWithAvatar(account, chatId, name, users, avatar);
    }

    public static final Unit logRefreshMessagesError(String chatId, Throwable error) {
        bd.a_2.a.s("CRM_CHAT_UPDATE").d(error, "refreshMessages failed for chatId=" + chatId);
        return Unit.INSTANCE;
    }

    public static final f_2 applyMessageRefresh(Function1 fn, Object value) {
        return (f_2) fn.invoke(value);
    }

    public static final y_2 applyUpdateChatAvatar(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final void consumeRefreshMessagesError(Function1 fn, Object value) {
        fn.invoke(value);
    }

    public static final ChatMapper saveUpdatedChatEntry(ChatRepositoryImpl repo, ChatUpdateReply reply) {
        CrmChatRecord record = CrmChatRecord.Companion.fromChat(reply.getChat());
        repo.chatDao.update(record);
        return ChatMapper.Companion.fromRecord(record);
    }

    /**
     * Hard-deletes one stored message and resolves three ways. If it was not the chat's last
     * message, nothing else happens. If it was and another message remains, that one becomes the
     * last message. If none remains, the whole chat and user sync from logout() is returned.
     */
    public static final f_2 removeMessageAndUpdateChat(ChatRepositoryImpl repo, String chatId, String messageId) {
        f_2 logout;
        CrmChatRecord chat = repo.chatDao.findById(chatId);
        boolean wasLastMessage = Intrinsics.areEqual(chat != null ? chat.getLastMessageId() : null, messageId);
        repo.messageDao.delete(messageId);
        if (!wasLastMessage) {
            logout = b_2.e();
        } else {
            MessageEntity newest = MessageDao.getNewestForChat(repo.messageDao, chatId, 0, 2, null);
            if (newest != null) {
                ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, newest.getMessageId(), newest.getText(), newest.getTime(), newest.getUserId(), newest.getRelatedType(), 0L, 64, null);
                logout = b_2.e();
            } else {
                // no message left locally: reload the chat list from the server
                logout = repo.logout();
            }
        }
        return logout;
    }

    public static final y_2 requestChatUsers(ChatRepositoryImpl repo, AccountRecord account) {
        return repo.apiGateway.getProfile(account);
    }

    public static final ChatMapper applyMapChatResult(Function1 fn, Object value) {
        return (ChatMapper) fn.invoke(value);
    }

    /**
     * Overwrites a stored message from a server item. The chat preview is changed only when this
     * message is the newest stored one, so editing an older message leaves the preview alone.
     */
    public static final void updateLocalMessageFromItem(String chatId, ChatMessageItem item, ChatRepositoryImpl repo) {
        MessageEntity entity = MessageEntity.Companion.fromChatMessageItem(chatId, item);
        repo.messageDao.update(entity);
        MessageDao dao = repo.messageDao;
        MessageEntity current = MessageDao.getNewestForChat(dao, chatId, 0, 2, null);
        if (Intrinsics.areEqual(current != null ? current.getMessageId() : null, item.getId())) {
            ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, item.getId(), item.getText(), item.getTime(), item.getUserId(), item.getRelated() != null ? item.getRelated().getType() : null, 0L, 64, null);
        }
    }

    public static final y_2 applyRequestChatUsers(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 requestAddChatUsers(ChatRepositoryImpl repo, String chatId, String name, List users, AccountRecord account) {
        return repo.apiGateway.updateChat(account, chatId, name, users, true);
    }

    public static final y_2 requestUpdateChatUsers(ChatRepositoryImpl repo, String chatId, String name, List users, AccountRecord account) {
        return ChatApiGatewayKt.updateChat$default(repo.apiGateway, account, chatId, name, users, false, 16, null);
    }

    /**
     * Inserts a server message and always makes it the chat's last message, regardless of its
     * time, then touches the chat with the default timestamp.
     */
    public static final void storeIncomingMessage(String chatId, ChatMessageItem item, ChatRepositoryImpl repo) {
        MessageEntity entity = MessageEntity.Companion.fromChatMessageItem(chatId, item);
        repo.messageDao.insert(entity);
        ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, item.getId(), item.getText(), item.getTime(), item.getUserId(), item.getRelated() != null ? item.getRelated().getType() : null, 0L, 64, null);
        ChatStoreDefaults.touch$default(repo.chatDao, chatId, 0L, 2, null);
    }

    public static final f_2 deferSaveUsers(ChatRepositoryImpl repo, ChatUsersReply reply) {
        b_2 completable = b_2.g(() -> ChatRepositoryImpl.saveUsersFlow(reply, repo));
        return SchedulersKt.observeOnCompletable(completable);
    }

    public static final y_2 applyRenameChat(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 requestLeaveChat(ChatRepositoryImpl repo, String chatId, AccountRecord account) {
        return repo.apiGateway.leaveChat(account, chatId);
    }

    public static final f_2 saveUsersFlow(ChatUsersReply reply, ChatRepositoryImpl repo) {
        return b_2.o(() -> ChatRepositoryImpl.saveChatUsers(reply, repo));
    }

    public static final ChatMapper saveRenamedChat(ChatRepositoryImpl repo, ChatUpdateReply reply) {
        CrmChatRecord record = CrmChatRecord.Companion.fromChat(reply.getChat());
        repo.chatDao.update(record);
        return ChatMapper.Companion.fromRecord(record);
    }

    public static final y_2 applyLeaveChatRequest(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    /**
     * Replaces the stored user set with the reply. Unlike saveChatsAndUsers there is no guard, so
     * an empty user list reaches deleteAllExcept unchanged.
     */
    public static final void saveChatUsers(ChatUsersReply reply, ChatRepositoryImpl repo) {
        List<ChatUser> iterable = reply.getUsers();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ChatUser apiUser : iterable) {
            destination.add(CrmChatUserRecord.factory.fromChatUser(apiUser));
        }
        List<CrmChatUserRecord> entities = (List) destination;
        repo.chatUserDao.insertAll(entities);
        Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (CrmChatUserRecord c : entities) {
            destination2.add(c.getId());
        }
        repo.chatUserDao.deleteAllExcept((List) destination2);
    }

    public static final ChatMapper applyRenameChatResult(Function1 fn, Object value) {
        return (ChatMapper) fn.invoke(value);
    }

    public static final f_2 handleLeaveChatReply(ChatRepositoryImpl repo, String chatId, ChatLeaveReply it) {
        b_2 completable = b_2.g(() -> ChatRepositoryImpl.deferClearChat(repo, chatId));
        return SchedulersKt.observeOnCompletable(completable);
    }

    public static final f_2 applySaveUsers(Function1 fn, Object value) {
        return (f_2) fn.invoke(value);
    }

    public static final y_2 requestEditMessage(ChatRepositoryImpl repo, String chatId, String messageId, String text, AccountRecord account) {
        return repo.apiGateway.editMessage(account, chatId, messageId, text);
    }

    public static final f_2 deferClearChat(ChatRepositoryImpl repo, String chatId) {
        return b_2.o(() -> ChatRepositoryImpl.clearChatLocally(repo, chatId));
    }

    public static final y_2 requestMoveMessages(ChatRepositoryImpl repo, List messageIds, String sourceChatId, String targetChatId, AccountRecord account) {
        return repo.apiGateway.resendMessages(account, messageIds, sourceChatId, targetChatId);
    }

    public static final y_2 applyEditMessageRequest(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final void clearChatLocally(ChatRepositoryImpl repo, String chatId) {
        repo.chatDao.delete(chatId);
    }

    public static final y_2 applyMoveMessages(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    /**
     * A null text from the server is stored as an empty string, but the preview gets the raw
     * value. The preview is updated only when the edited message is the newest stored one. The
     * final lookup throws a NullPointerException if no stored row has messageId.
     */
    public static final ChatMessage2 saveEditedMessage(ChatRepositoryImpl repo, String messageId, String chatId, ChatMessageUpdateReply reply) {
        ChatMessage message = reply.getMessage();
        Intrinsics.checkNotNull(message);
        MessageDao dao = repo.messageDao;
        String text = message.getText();
        dao.updateText(messageId, text == null ? "" : text);
        MessageDao dao2 = repo.messageDao;
        MessageEntity current = MessageDao.getNewestForChat(dao2, chatId, 0, 2, null);
        if (Intrinsics.areEqual(current != null ? current.getMessageId() : null, messageId)) {
            ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, messageId, message.getText(), message.getTime(), message.getUserId(), null, 0L, 96, null);
        }
        ChatMessage2.Companion companion = ChatMessage2.Companion;
        MessageEntity messageEntity = repo.messageDao.findById(messageId);
        Intrinsics.checkNotNull(messageEntity);
        return companion.fromEntity(messageEntity);
    }

    public static final y_2 applyLeaveChatResult(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 resendMessage(ChatRepositoryImpl repo, String chatId, ChatMessageResendReply reply) {
        return u_2.d(() -> ChatRepositoryImpl.storeResentMessages(reply, repo, chatId)).x(Gb.a_2.b());
    }

    public static final ChatMessage2 applyEditedMessage(Function1 fn, Object value) {
        return (ChatMessage2) fn.invoke(value);
    }

    /**
     * Builds the first page from the local store after pruning stale pending rows. The cut-off
     * goes through formatTimestamp, the same formatter that stamps pending rows in joinChat and
     * uploadFile, so both timestamps share one format. Example: at 12:10:00 the cut-off is
     * 12:05:00, and a pending row stamped 12:04:59 is deleted.
     */
    public static final Pair loadRecentMessagesPage(ChatRepositoryImpl repo, String chatId) {
        // pending messages older than five minutes are dropped
        String formatTimestamp = repo.formatTimestamp(new Date(System.currentTimeMillis() - 300000));
        MessageDao.deleteStalePending(repo.messageDao, chatId, formatTimestamp, 0, 4, null);
        List entities = MessageDao.getNewestMessages(repo.messageDao, chatId, 30, 0, 4, null);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (Object item : entities) {
            MessageEntity message2 = (MessageEntity) item;
            destination.add(ChatMessage2.Companion.fromEntity(message2));
        }
        List messages = CollectionsKt.sortedWith((List) destination, new RecentMessagesComparator());
        // The last row of the unsorted query result is taken as the oldest, so getNewestMessages
        // must return newest first. The comparator only orders the list handed back; it does not
        // affect this pick.
        MessageEntity msgEnt = (MessageEntity) CollectionsKt.lastOrNull(entities);
        String oldestTime = msgEnt != null ? msgEnt.getTime() : null;
        // hasMore is true only when at least one stored message lies before the oldest row of this
        // page. An empty chat gives false.
        boolean hasMore = (oldestTime == null || MessageDao.countMessagesBefore(repo.messageDao, chatId, oldestTime, 0, 4, null) <= 0) ? false : true;
        return new Pair(messages, hasMore);
    }

    /**
     * A null message list counts as empty. The last item in reply order, not the one with the
     * latest time, becomes the chat preview. With no items the preview is left unchanged.
     */
    public static final y_2 storeResentMessages(ChatMessageResendReply reply, ChatRepositoryImpl repo, String chatId) {
        List items = reply.getMessages();
        if (items == null) {
            items = CollectionsKt.emptyList();
        }
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ChatMessageItem item : (List<ChatMessageItem>) items) {
            destination.add(MessageEntity.Companion.fromChatMessageItem(chatId, item));
        }
        List<MessageEntity> entities = (List) destination;
        repo.messageDao.insertAll(entities);
        if (!entities.isEmpty()) {
            MessageEntity last = (MessageEntity) CollectionsKt.last(entities);
            ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, last.getMessageId(), last.getText(), last.getTime(), last.getUserId(), last.getRelatedType(), 0L, 64, null);
        }
        Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (MessageEntity message2 : entities) {
            destination2.add(ChatMessage2.Companion.fromEntity(message2));
        }
        List messages = (List) destination2;
        return u_2.p(messages);
    }

    public static final List mapUserRecords(List records) {
        List<CrmChatUserRecord> iterable = records;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CrmChatUserRecord c : iterable) {
            destination.add(ChatUserMapper.Companion.fromRecord(c));
        }
        return (List) destination;
    }

    public static final y_2 applyResendMessage(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final List applyObserveUsers(Function1 fn, Object value) {
        return (List) fn.invoke(value);
    }

    public static final y_2 requestOlderMessages(ChatRepositoryImpl repo, String chatId, String beforeMessageId, AccountRecord account) {
        return repo.apiGateway.loadMessages(account, chatId, beforeMessageId, "before");
    }

    /**
     * Status is set back to PENDING before the resend starts. A null text is sent as an empty
     * string. The Triple order is (localId, chatId, text), and sendPendingMessage reads it in that
     * order.
     */
    public static final y_2 loadPendingMessage(ChatRepositoryImpl repo, String localId) {
        MessageEntity message2 = repo.messageDao.findByLocalId(localId);
        if (message2 == null) {
            return u_2.i(new NoSuchElementException("Message not found: " + localId));
        }
        String chatId = message2.getChatId();
        String str = message2.getText();
        if (str == null) {
            str = "";
        }
        String text = str;
        repo.messageDao.updateStatus(localId, MessageStatus.PENDING.getValue());
        return u_2.p(new Triple(localId, chatId, text));
    }

    public static final Unit refreshUsersOnSubscribe(ChatRepositoryImpl repo, ad.c_2 subscription) {
        b_2 completable = repo.syncChatUsers().y(Gb.a_2.b());
        mb.a_2 action = () -> ChatRepositoryImpl.noOpUsersAction();
        Function1 onError = input -> logUsersRefreshFailure((Throwable) input);
        completable.w(action, value -> ChatRepositoryImpl.consumeUsersRefreshError(onError, value));
        return Unit.INSTANCE;
    }

    public static final y_2 applyOlderMessagesRequest(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    /**
     * The original localId is reused, so a successful resend replaces the same row and a failed
     * one marks it FAILED again.
     */
    public static final y_2 sendPendingMessage(ChatRepositoryImpl repo, Triple triple) {
        String localId = (String) triple.component1();
        String chatId = (String) triple.component2();
        String text = (String) triple.component3();
        u_2 accountSingle = AccountGatewayExt.getAccount$default(repo.accountGateway, null, 1, null);
        Function1 sendText = input -> ChatRepositoryImpl.requestSendTextToChat(repo, chatId, text, (AccountRecord) input);
        u_2 sendSingle = accountSingle.k(value -> ChatRepositoryImpl.applyResendSend(sendText, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleResendReply(chatId, repo, localId, (ChatMessageSendReply) input);
        u_2 replySingle = sendSingle.k(value -> ChatRepositoryImpl.applySendMessageResult(handleReply, value));
        Function1 handleError = input -> ChatRepositoryImpl.handleSendMessageError(repo, localId, (Throwable) input);
        return replySingle.s(value -> ChatRepositoryImpl.applyHandleSendError(handleError, value));
    }

    public static final void noOpUsersAction() {
    }

    public static final Unit logUsersRefreshFailure(Throwable error) {
        bd.a_2.a.d(error, "Failed to refresh users");
        return Unit.INSTANCE;
    }

    public static final y_2 requestSendTextToChat(ChatRepositoryImpl repo, String chatId, String text, AccountRecord account) {
        return repo.apiGateway.sendMessage(account, chatId, text);
    }

    public static final y_2 saveMessagesAndRefresh(ChatRepositoryImpl repo, String chatId, ChatMessageListReply reply) {
        return u_2.n(() -> ChatRepositoryImpl.saveMessagesPageWithFlag(reply, repo, chatId)).x(Gb.a_2.b());
    }

    /**
     * An empty or null message list stores nothing. A missing hasMore in the reply counts as
     * false.
     */
    public static final Boolean saveMessagesPageWithFlag(ChatMessageListReply reply, ChatRepositoryImpl repo, String chatId) {
        List<ChatMessageItem> items = reply.getMessages();
        if (items != null && !items.isEmpty()) {
            List<ChatMessageItem> iterable = items;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ChatMessageItem item : iterable) {
                destination.add(MessageEntity.Companion.fromChatMessageItem(chatId, item));
            }
            repo.messageDao.insertAll((List) destination);
        }
        Boolean more = reply.getHasMore();
        return Boolean.valueOf(more != null ? more.booleanValue() : false);
    }

    public static final y_2 applyResendSend(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final void consumeUsersRefreshError(Function1 fn, Object value) {
        fn.invoke(value);
    }

    public static final y_2 applyLoadMessagesResult(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 handleResendReply(String chatId, ChatRepositoryImpl repo, String localId, ChatMessageSendReply reply) {
        u_2 deferred = u_2.d(() -> ChatRepositoryImpl.persistSentMessageReply(reply, chatId, repo, localId));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final void consumeObserveUsersSubscribe(Function1 fn, Object value) {
        fn.invoke(value);
    }

    /**
     * Reads at most 30 stored messages before beforeTime. As in loadRecentMessagesPage, the last
     * row of the raw result stands for the oldest, and the count before its time sets hasMore.
     */
    public static final Pair loadMessagesPageForChat(ChatRepositoryImpl repo, String chatId, String beforeTime) {
        List pageQuery = MessageDao.getMessagesBefore(repo.messageDao, chatId, beforeTime, 30, 0, 8, null);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(pageQuery, 10));
        for (Object item : pageQuery) {
            MessageEntity message2 = (MessageEntity) item;
            destination.add(ChatMessage2.Companion.fromEntity(message2));
        }
        List messages = CollectionsKt.sortedWith((List) destination, new OlderMessagesComparator());
        MessageEntity msgEnt = (MessageEntity) CollectionsKt.lastOrNull(pageQuery);
        String oldestTime = msgEnt != null ? msgEnt.getTime() : null;
        boolean hasMore = (oldestTime == null || MessageDao.countMessagesBefore(repo.messageDao, chatId, oldestTime, 0, 4, null) <= 0) ? false : true;
        return new Pair(messages, hasMore);
    }

    public static final y_2 persistSentMessageReply(ChatMessageSendReply reply, String chatId, ChatRepositoryImpl repo, String localId) {
        ChatMessage message = reply.getMessage();
        Intrinsics.checkNotNull(message);
        MessageEntity entity = MessageEntity.Companion.fromChatMessage(chatId, message);
        repo.messageDao.replace(localId, entity);
        ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, message.getId(), message.getText(), message.getTime(), message.getUserId(), null, 0L, 96, null);
        return u_2.p(ChatMessage2.Companion.fromEntity(entity));
    }

    /**
     * component2 is the local hasMore built by loadMessagesPageForChat as a boxed primitive, so
     * unboxing it cannot hit null. With no stored message for the chat, the local page is returned
     * as is. Otherwise older messages are fetched from the server before the oldest stored
     * message, and the local page is read again.
     */
    public static final y_2 handleOlderMessagesPage(ChatRepositoryImpl repo, String chatId, String beforeTime, Pair pair) {
        List messages = (List) pair.component1();
        Boolean apiHasMore = (Boolean) pair.component2();
        boolean fallbackHasMore = apiHasMore;
        MessageEntity oldest = MessageDao.getOldestForChat(repo.messageDao, chatId, 0, 2, null);
        if (oldest == null) {
            return u_2.p(new Pair(messages, apiHasMore));
        }
        u_2 loaded = repo.loadMessagesBefore(chatId, oldest.getMessageId());
        // The combined flag is the local flag OR the server flag. If the server request fails,
        // fallbackMessagePage returns the first local page and its flag, and the error is dropped.
        Function1 combine = input -> ChatRepositoryImpl.combineMessagePagesLambda(repo, chatId, beforeTime, fallbackHasMore, (Boolean) input);
        return loaded.q(value -> ChatRepositoryImpl.applyMessagePageResult(combine, value)).t(input -> ChatRepositoryImpl.fallbackMessagePage(messages, fallbackHasMore, (Throwable) input));
    }

    public static final y_2 applySendMessageResult(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    /**
     * Re-reads the same 30-row window before beforeTime, so rows the server fetch just inserted
     * are included. hasMoreApi comes from saveMessagesPageWithFlag, which always returns a
     * non-null Boolean.
     */
    public static final Pair combineMessagePages(ChatRepositoryImpl repo, String chatId, String beforeTime, boolean fallbackHasMore, Boolean hasMoreApi) {
        List entities = MessageDao.getMessagesBefore(repo.messageDao, chatId, beforeTime, 30, 0, 8, null);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (Object item : entities) {
            MessageEntity message2 = (MessageEntity) item;
            destination.add(ChatMessage2.Companion.fromEntity(message2));
        }
        List messages = CollectionsKt.sortedWith((List) destination, new MergedMessagesComparator());
        return new Pair(messages, fallbackHasMore || hasMoreApi.booleanValue());
    }

    public static final Pair applyMessagePageResult(Function1 fn, Object value) {
        return (Pair) fn.invoke(value);
    }

    public static final y_2 handleSendMessageError(ChatRepositoryImpl repo, String localId, Throwable error) {
        u_2 deferred = u_2.d(() -> ChatRepositoryImpl.markFailedSync(repo, localId, error));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final y_2 markFailedSync(ChatRepositoryImpl repo, String localId, Throwable error) {
        repo.messageDao.updateStatus(localId, MessageStatus.FAILED.getValue());
        return u_2.i(error);
    }

    public static final List mapChatRecords(List records) {
        List<CrmChatRecord> iterable = records;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CrmChatRecord c : iterable) {
            destination.add(ChatMapper.Companion.fromRecord(c));
        }
        return (List) destination;
    }

    /**
     * The Throwable is ignored, so any server failure while loading older messages degrades to the
     * local page.
     */
    public static final Pair fallbackMessagePage(List messages, boolean fallbackHasMore, Throwable it) {
        return new Pair(messages, fallbackHasMore);
    }

    public static final y_2 applyHandleSendError(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final List applyChatList(Function1 fn, Object value) {
        return (List) fn.invoke(value);
    }

    public static final y_2 applyLoadOlderMessages(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 applyLoadPending(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 requestCreateChat(ChatRepositoryImpl repo, String name, List users, AccountRecord account) {
        return repo.apiGateway.createChat(account, name, users);
    }

    public static final y_2 requestMarkRead(ChatRepositoryImpl repo, String chatId, String messageId, AccountRecord account) {
        return repo.apiGateway.markRead(account, chatId, messageId);
    }

    public static final y_2 deferSendFileRequest(String localId, String chatId, String name, String timestamp, ChatRepositoryImpl repo, AccountRecord account) {
        u_2 deferred = u_2.d(() -> ChatRepositoryImpl.insertSentFileMessage(localId, chatId, name, timestamp, repo, account));
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final y_2 applyCreateChatRequest(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final y_2 applyMarkReadRequest(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    /**
     * checkNotNull guards the name passed from File.getName. The preview shows the file name until
     * the server reply replaces it.
     */
    public static final y_2 insertSentFileMessage(String localId, String chatId, String name, String timestamp, ChatRepositoryImpl repo, AccountRecord record) {
        MessageEntity.CrmChatMessageFactory factory = MessageEntity.Companion;
        Intrinsics.checkNotNull(name);
        MessageEntity entity = factory.createPending(localId, chatId, 0L, name, timestamp, "file");
        repo.messageDao.insert(entity);
        ChatStoreDefaults.updateLastMessage$default(repo.chatDao, chatId, localId, name, timestamp, null, null, 0L, 96, null);
        return u_2.p(record);
    }

    public static final ChatMapper saveCreatedChat(ChatRepositoryImpl repo, ChatAddReply reply) {
        CrmChatRecord record = CrmChatRecord.Companion.fromChat(reply.getChat());
        repo.chatDao.insert(record);
        return ChatMapper.Companion.fromRecord(record);
    }

    public static final f_2 handleMarkReadReply(ChatRepositoryImpl repo, String chatId, ChatMarkReadReply it) {
        b_2 completable = b_2.g(() -> ChatRepositoryImpl.deferMarkRead(repo, chatId));
        return SchedulersKt.observeOnCompletable(completable);
    }

    public static final y_2 applySendFileRequest(Function1 fn, Object value) {
        return (y_2) fn.invoke(value);
    }

    public static final ChatMapper applyCreateChatResult(Function1 fn, Object value) {
        return (ChatMapper) fn.invoke(value);
    }

    public static final f_2 deferMarkRead(ChatRepositoryImpl repo, String chatId) {
        // Runs the store's markRead for chatId once the server has accepted the read mark.
        return b_2.o(() -> ChatRepositoryImpl.clearLocalChatState(repo, chatId));
    }

    public static final y_2 requestUploadFile(ChatRepositoryImpl repo, String chatId, File file, AccountRecord account) {
        return repo.apiGateway.sendChatFile(account, chatId, "", file);
    }

    @Override // app.network.chat.ChatApi
    public b_2 deleteChat(String chatId) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 loadChat = input -> ChatRepositoryImpl.requestChatDetails(this, chatId, (AccountRecord) input);
        u_2 chatSingle = accountSingle.k(value -> ChatRepositoryImpl.applyGetChat(loadChat, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleDeleteChatReply(this, chatId, (ChatDeleteReply) input);
        b_2 completable = chatSingle.l(value -> ChatRepositoryImpl.applyDeleteChat(handleReply, value));
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public b_2 leaveChat(String chatId) {
        final ChatRepositoryImpl chatRepositoryImpl = this;
        b_2 completable = logout().k(() -> ChatRepositoryImpl.logRefreshChatsSuccess(chatId));
        Function1 logError = input -> ChatRepositoryImpl.logRefreshChatsError(chatId, (Throwable) input);
        b_2 completable2 = completable.l(value -> ChatRepositoryImpl.consumeRefreshChatsError(logError, value)).b(chatRepositoryImpl.refreshChatMessages(chatId)).k(() -> ChatRepositoryImpl.logRefreshMessagesSuccess(chatId));
        Function1 logMessagesError = input -> ChatRepositoryImpl.logRefreshMessagesError(chatId, (Throwable) input);
        b_2 completable3 = completable2.l(value -> ChatRepositoryImpl.consumeRefreshMessagesError(logMessagesError, value));
        return completable3;
    }

    @Override // app.network.chat.ChatApi
    public u_2 addMembers(List messages, String sourceChatId, String targetChatId) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 moveMessages = input -> ChatRepositoryImpl.requestMoveMessages(this, messages, sourceChatId, targetChatId, (AccountRecord) input);
        u_2 movedSingle = accountSingle.k(value -> ChatRepositoryImpl.applyMoveMessages(moveMessages, value)).x(Gb.a_2.b());
        Function1 resend = input -> ChatRepositoryImpl.resendMessage(this, targetChatId, (ChatMessageResendReply) input);
        u_2 resendSingle = movedSingle.k(value -> ChatRepositoryImpl.applyResendMessage(resend, value)).r(jb.a_2.a());
        return resendSingle;
    }

    @Override // app.network.chat.ChatApi
    public b_2 logout() {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 fetchUsers = input -> ChatRepositoryImpl.fetchUsersThenChats(this, (AccountRecord) input);
        u_2 usersSingle = accountSingle.k(value -> ChatRepositoryImpl.applyFetchUsersAndChats(fetchUsers, value));
        Function1 flow = input -> ChatRepositoryImpl.fetchChatsAndUsersFlow(this, (Pair) input);
        b_2 completable = usersSingle.l(value -> ChatRepositoryImpl.applyObserveChats(flow, value));
        return completable;
    }

    /**
     * One SimpleDateFormat per thread, because a shared instance is not thread-safe. checkNotNull
     * fails if the thread-local yields null.
     */
    public final String formatTimestamp(Date date) {
        Object obj = this.dateFormatter.get();
        Intrinsics.checkNotNull(obj);
        String formatted = ((SimpleDateFormat) obj).format(date);
        return formatted;
    }

    public b_2 syncChatUsers() {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 requestUsers = input -> ChatRepositoryImpl.requestChatUsers(this, (AccountRecord) input);
        u_2 usersSingle = accountSingle.k(value -> ChatRepositoryImpl.applyRequestChatUsers(requestUsers, value));
        Function1 saveUsers = input -> ChatRepositoryImpl.deferSaveUsers(this, (ChatUsersReply) input);
        b_2 completable = usersSingle.l(value -> ChatRepositoryImpl.applySaveUsers(saveUsers, value));
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public b_2 setMuted(String chatId, boolean isMuted) {
        ChatRepositoryImpl repo = this;
        b_2 completable = b_2.o(() -> ChatRepositoryImpl.setChatFlagLocally(repo, chatId, isMuted));
        return SchedulersKt.observeOnCompletable(completable);
    }

    @Override // app.network.chat.ChatApi
    public b_2 renameChat(String chatId, String messageId) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 deleteRequest = input -> ChatRepositoryImpl.requestDeleteMessage(this, chatId, messageId, (AccountRecord) input);
        u_2 deleteSingle = accountSingle.k(value -> ChatRepositoryImpl.applyDeleteRequest(deleteRequest, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleMessageDeleteReply(this, chatId, messageId, (ChatMessageDeleteReply) input);
        b_2 completable = deleteSingle.l(value -> ChatRepositoryImpl.applyMessageDeleteReply(handleReply, value));
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public b_2 editMessage(String chatId, ChatMessageItem message) {
        ChatRepositoryImpl repo = this;
        b_2 completable = b_2.o(() -> ChatRepositoryImpl.storeIncomingMessage(chatId, message, repo));
        b_2 observed = SchedulersKt.observeOnCompletable(completable);
        if (message.getRelated() != null) {
            b_2 completable2 = observed.b(refreshChatMessages(chatId));
            Intrinsics.checkNotNull(completable2);
            return completable2;
        }
        return observed;
    }

    @Override // app.network.chat.ChatApi
    public b_2 reportMessage(String chatId, String messageId) {
        ChatRepositoryImpl repo = this;
        b_2 completable = b_2.g(() -> ChatRepositoryImpl.removeMessageAndUpdateChat(repo, chatId, messageId)).y(Gb.a_2.b());
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public u_2 getChat(String chatId) {
        ChatRepositoryImpl repo = this;
        u_2 chatSingle = u_2.d(() -> ChatRepositoryImpl.loadChatOrError(repo, chatId));
        return SchedulersKt.observeOnSingle(chatSingle);
    }

    @Override // app.network.chat.ChatApi
    public u_2 uploadAttachment(final String chatId, final String name, final List users, final File avatar) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 uploadFn = input -> ChatRepositoryImpl.requestUpdateChatAvatar(this, chatId, name, users, avatar, (AccountRecord) input);
        u_2 uploadSingle = accountSingle.k(value -> ChatRepositoryImpl.applyUpdateChatAvatar(uploadFn, value)).r(Gb.a_2.b());
        Function1 saveChat = input -> ChatRepositoryImpl.saveUpdatedChatEntry(this, (ChatUpdateReply) input);
        u_2 savedSingle = uploadSingle.q(value -> ChatRepositoryImpl.applyMapChatResult(saveChat, value)).r(jb.a_2.a());
        return savedSingle;
    }

    @Override // app.network.chat.ChatApi
    public u_2 createChat(String chatId, String messageId, String text) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 editRequest = input -> ChatRepositoryImpl.requestEditMessage(this, chatId, messageId, text, (AccountRecord) input);
        u_2 editSingle = accountSingle.k(value -> ChatRepositoryImpl.applyEditMessageRequest(editRequest, value));
        Function1 saveEdited = input -> ChatRepositoryImpl.saveEditedMessage(this, messageId, chatId, (ChatMessageUpdateReply) input);
        u_2 mappedSingle = editSingle.q(value -> ChatRepositoryImpl.applyEditedMessage(saveEdited, value));
        return SchedulersKt.observeOnSingle(mappedSingle);
    }

    @Override // app.network.chat.ChatApi
    public u_2 joinChat(final String chatId, final String text) {
        String localId = UUID.randomUUID().toString();
        String timestamp = formatTimestamp(new Date());
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        // Step order: insert the pending row and preview, then send the text, then swap the
        // pending row for the server message keyed by localId. A failure anywhere in the chain
        // goes to handleSendTextError, which marks localId FAILED.
        Function1 insertLocal = input -> ChatRepositoryImpl.deferInsertLocalMessage(localId, chatId, text, timestamp, this, (AccountRecord) input);
        u_2 insertSingle = accountSingle.k(value -> ChatRepositoryImpl.applyInsertLocalMessage(insertLocal, value));
        Function1 sendText = input -> ChatRepositoryImpl.requestSendText(this, chatId, text, (AccountRecord) input);
        u_2 sendSingle = insertSingle.k(value -> ChatRepositoryImpl.applySendTextRequest(sendText, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleSendMessageReply(chatId, this, localId, (ChatMessageSendReply) input);
        u_2 replySingle = sendSingle.k(value -> ChatRepositoryImpl.applyResendTextRequest(handleReply, value));
        Function1 handleError = input -> ChatRepositoryImpl.handleSendTextError(this, localId, (Throwable) input);
        u_2 resultSingle = replySingle.s(value -> ChatRepositoryImpl.applySendTextError(handleError, value));
        return resultSingle;
    }

    @Override // app.network.chat.ChatApi
    public u_2 addParticipants(String name, List users) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 createChat = input -> ChatRepositoryImpl.requestCreateChat(this, name, users, (AccountRecord) input);
        u_2 createSingle = accountSingle.k(value -> ChatRepositoryImpl.applyCreateChatRequest(createChat, value)).r(Gb.a_2.b());
        Function1 saveCreated = input -> ChatRepositoryImpl.saveCreatedChat(this, (ChatAddReply) input);
        u_2 savedSingle = createSingle.q(value -> ChatRepositoryImpl.applyCreateChatResult(saveCreated, value)).r(jb.a_2.a());
        return savedSingle;
    }

    /**
     * Fetches messages older than beforeMessageId from the server and stores them. The result is
     * the server's hasMore flag, not the messages.
     */
    public u_2 loadMessagesBefore(final String chatId, final String beforeMessageId) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 olderRequest = input -> ChatRepositoryImpl.requestOlderMessages(this, chatId, beforeMessageId, (AccountRecord) input);
        u_2 olderSingle = accountSingle.k(value -> ChatRepositoryImpl.applyOlderMessagesRequest(olderRequest, value));
        Function1 saveReply = input -> ChatRepositoryImpl.saveMessagesAndRefresh(this, chatId, (ChatMessageListReply) input);
        u_2 resultSingle = olderSingle.k(value -> ChatRepositoryImpl.applyLoadMessagesResult(saveReply, value));
        return resultSingle;
    }

    @Override // app.network.chat.ChatApi
    public h_2 observeChat(String chatId) {
        h_2 flowable = MessageDao.observeForChat(this.messageDao, chatId, 0, 2, null);
        Function1 mapRecords = input -> ChatRepositoryImpl.mapMessageRecords((List) input);
        h_2 mapped = flowable.m(value -> ChatRepositoryImpl.applyMessageList(mapRecords, value)).z(Gb.a_2.b());
        Function1 subscribe = input -> ChatRepositoryImpl.subscribeMessageRefresh(this, chatId, (ad.c_2) input);
        h_2 observed = mapped.l(value -> ChatRepositoryImpl.acceptRefreshSubscribe(subscribe, value));
        return observed;
    }

    @Override // app.network.chat.ChatApi
    public b_2 markRead(String chatId, String messageId) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 markReadRequest = input -> ChatRepositoryImpl.requestMarkRead(this, chatId, messageId, (AccountRecord) input);
        u_2 markSingle = accountSingle.k(value -> ChatRepositoryImpl.applyMarkReadRequest(markReadRequest, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleMarkReadReply(this, chatId, (ChatMarkReadReply) input);
        b_2 completable = markSingle.l(value -> ChatRepositoryImpl.applyMarkRead(handleReply, value));
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public u_2 forwardMessages(String chatId, String message, List users) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 addUsers = input -> ChatRepositoryImpl.requestAddChatUsers(this, chatId, message, users, (AccountRecord) input);
        u_2 addSingle = accountSingle.k(value -> ChatRepositoryImpl.applyRenameChat(addUsers, value)).r(Gb.a_2.b());
        Function1 saveRenamed = input -> ChatRepositoryImpl.saveRenamedChat(this, (ChatUpdateReply) input);
        u_2 savedSingle = addSingle.q(value -> ChatRepositoryImpl.applyRenameChatResult(saveRenamed, value)).r(jb.a_2.a());
        return savedSingle;
    }

    @Override // app.network.chat.ChatApi
    public h_2 observeChats() {
        h_2 flowable = this.chatDao.observeAll();
        Function1 mapRecords = input -> ChatRepositoryImpl.mapChatRecords((List) input);
        h_2 mapped = flowable.m(value -> ChatRepositoryImpl.applyChatList(mapRecords, value)).z(Gb.a_2.b());
        return mapped;
    }

    @Override // app.network.chat.ChatApi
    public b_2 archiveChat(String chatId) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 leaveRequest = input -> ChatRepositoryImpl.requestLeaveChat(this, chatId, (AccountRecord) input);
        u_2 leaveSingle = accountSingle.k(value -> ChatRepositoryImpl.applyLeaveChatRequest(leaveRequest, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleLeaveChatReply(this, chatId, (ChatLeaveReply) input);
        b_2 completable = leaveSingle.l(value -> ChatRepositoryImpl.applyLeaveChatResult(handleReply, value));
        return completable;
    }

    @Override // app.network.chat.ChatApi
    public u_2 fetchHistory(String chatId) {
        ChatRepositoryImpl repo = this;
        u_2 history = refreshChatMessages(chatId).z(5L, TimeUnit.SECONDS).s().r(Gb.a_2.b()).c(u_2.n(() -> ChatRepositoryImpl.loadRecentMessagesPage(repo, chatId)));
        return history;
    }

    @Override // app.network.chat.ChatApi
    public b_2 sendMessage(String chatId, ChatMessageItem message) {
        ChatRepositoryImpl repo = this;
        b_2 completable = b_2.o(() -> ChatRepositoryImpl.updateLocalMessageFromItem(chatId, message, repo));
        return SchedulersKt.observeOnCompletable(completable);
    }

    @Override // app.network.chat.ChatApi
    public u_2 fetchMembers(String localId) {
        ChatRepositoryImpl repo = this;
        u_2 loaded = u_2.d(() -> ChatRepositoryImpl.loadPendingMessage(repo, localId));
        u_2 observed = SchedulersKt.observeOnSingle(loaded);
        Function1 sendPending = input -> ChatRepositoryImpl.sendPendingMessage(this, (Triple) input);
        u_2 sendSingle = observed.k(value -> ChatRepositoryImpl.applyLoadPending(sendPending, value));
        return sendSingle;
    }

    @Override // app.network.chat.ChatApi
    public h_2 observeSession() {
        h_2 flowable = this.chatUserDao.observeAll();
        Function1 mapUsers = input -> ChatRepositoryImpl.mapUserRecords((List) input);
        h_2 mapped = flowable.m(value -> ChatRepositoryImpl.applyObserveUsers(mapUsers, value)).z(Gb.a_2.b());
        Function1 refreshUsers = input -> ChatRepositoryImpl.refreshUsersOnSubscribe(this, (ad.c_2) input);
        h_2 observed = mapped.l(value -> ChatRepositoryImpl.consumeObserveUsersSubscribe(refreshUsers, value));
        return observed;
    }

    @Override // app.network.chat.ChatApi
    public u_2 createGroup(String chatId, String name, List users) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 updateUsers = input -> ChatRepositoryImpl.requestUpdateChatUsers(this, chatId, name, users, (AccountRecord) input);
        u_2 updateSingle = accountSingle.k(value -> ChatRepositoryImpl.applyUpdateChatUsers(updateUsers, value)).r(Gb.a_2.b());
        Function1 saveChat = input -> ChatRepositoryImpl.saveUpdatedChat(this, (ChatUpdateReply) input);
        u_2 savedSingle = updateSingle.q(value -> ChatRepositoryImpl.applyUpdateChatResult(saveChat, value)).r(jb.a_2.a());
        return savedSingle;
    }

    @Override // app.network.chat.ChatApi
    public u_2 uploadFile(String chatId, File file) {
        String localId = UUID.randomUUID().toString();
        String timestamp = formatTimestamp(new Date());
        String name = file.getName();
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 deferSend = input -> ChatRepositoryImpl.deferSendFileRequest(localId, chatId, name, timestamp, this, (AccountRecord) input);
        u_2 deferSingle = accountSingle.k(value -> ChatRepositoryImpl.applySendFileRequest(deferSend, value));
        Function1 uploadRequest = input -> ChatRepositoryImpl.requestUploadFile(this, chatId, file, (AccountRecord) input);
        u_2 uploadSingle = deferSingle.k(value -> ChatRepositoryImpl.applyUploadFile(uploadRequest, value));
        Function1 handleReply = input -> ChatRepositoryImpl.handleSendFileReply(chatId, this, localId, (ChatMessageSendFileReply) input);
        u_2 replySingle = uploadSingle.k(value -> ChatRepositoryImpl.applySendFile(handleReply, value));
        Function1 handleError = input -> ChatRepositoryImpl.handleFileSendError(this, localId, (Throwable) input);
        u_2 resultSingle = replySingle.s(value -> ChatRepositoryImpl.applyFileSendError(handleError, value));
        return resultSingle;
    }

    @Override // app.network.chat.ChatApi
    public u_2 deleteMessages(List userIds) {
        ChatRepositoryImpl repo = this;
        u_2 loaded = u_2.d(() -> ChatRepositoryImpl.loadUsersByIds(repo, userIds));
        return SchedulersKt.observeOnSingle(loaded);
    }

    @Override // app.network.chat.ChatApi
    public b_2 unarchiveChat(String chatId) {
        ChatRepositoryImpl repo = this;
        b_2 completable = b_2.o(() -> ChatRepositoryImpl.dropChatLocally(repo, chatId));
        return SchedulersKt.observeOnCompletable(completable);
    }

    @Override // app.network.chat.ChatApi
    public u_2 sendWithFile(String name, List users, File avatar) {
        u_2 accountSingle = AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null);
        Function1 createGroup = input -> ChatRepositoryImpl.requestCreateGroupChat(this, name, users, avatar, (AccountRecord) input);
        u_2 createSingle = accountSingle.k(value -> ChatRepositoryImpl.applyCreateGroupChat(createGroup, value)).r(Gb.a_2.b());
        Function1 saveCreated = input -> ChatRepositoryImpl.saveCreatedChatLocally(this, (ChatAddReply) input);
        u_2 savedSingle = createSingle.q(value -> ChatRepositoryImpl.applyChatAdded(saveCreated, value)).r(jb.a_2.a());
        return savedSingle;
    }

    @Override // app.network.chat.ChatApi
    public u_2 updateStatus(String chatId, String beforeTime) {
        ChatRepositoryImpl repo = this;
        u_2 loaded = u_2.n(() -> ChatRepositoryImpl.loadMessagesPageForChat(repo, chatId, beforeTime)).x(Gb.a_2.b());
        Function1 handlePage = input -> ChatRepositoryImpl.handleOlderMessagesPage(this, chatId, beforeTime, (Pair) input);
        u_2 pageSingle = loaded.k(value -> ChatRepositoryImpl.applyLoadOlderMessages(handlePage, value));
        return pageSingle;
    }

}
