/*
 * Declares the storage operations for chat records: single and bulk inserts, lookups, updates,
 * muting, removal, unread counting, and a Flowable stream for observing chats.
 */
package app.chat.db;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface ChatStore {
    void markRead(String chatId);

    Flowable observeChats();

    void insertAll(List chats);

    void insertChat(CrmChatRecord chat);

    CrmChatRecord getChat(String chatId);

    List getAll();

    void updateChat(CrmChatRecord chat);

    /**
     * ChatStoreDefaults calls this with a null interlocutor id or the current time when the caller
     * leaves those out.
     */
    void updateLastMessage(String chatId, String lastMessageUuid, String lastMessageText, String lastMessageTypeLabels, Long messageCount, String lastInterlocutorId, long updatedAt);

    void setMuted(String chatId, boolean muted);

    void removeChat(String chatId);

    void replaceAll(List chats);

    void incrementUnreadCount(String chatId, long timestamp);
}
