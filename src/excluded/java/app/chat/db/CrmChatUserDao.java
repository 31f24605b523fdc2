package app.chat.db;

import hb.h_2;

import java.util.List;

public interface CrmChatUserDao {
    void insertAll(List<CrmChatUserRecord> users);

    /**
     * Can return null, so callers must check the result.
     */
    CrmChatUserRecord findById(long id);

    List<CrmChatUserRecord> findByIds(List<Long> ids);

    // Emits all users ordered by name, again whenever the table changes.
    h_2 observeAll();

    void deleteExcept(List<Long> ids);
}
