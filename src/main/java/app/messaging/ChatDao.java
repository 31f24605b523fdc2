package app.messaging;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;

/**
 * The queries and writes of ChatDao, as ChatDaoImpl implements them over Room.
 */
public interface ChatDao {
    long insertChat(ChatRecord chat);

    void resetUnreadCounts(List chats);

    void updateChat(ChatRecord chat);

    ChatRecord findChatByNumber(String number);

    List queryChats(String number, String normalized, String normalized9, String normalized10);

    List getAllChats();
}
