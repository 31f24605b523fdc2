package app.chat.db;

import java.util.List;

/**
 * Type source used by CrmChatRecord.getUserList to parse users.
 */
public final class LongListTypeToken extends F8.a_2<List<? extends Long>> {
}
