package app.chat.db;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface CrmChatUserDao {
    void insertAll(List<CrmChatUserRecord> users);

    /**
     * Can return null, so callers must check the result.
     */
    CrmChatUserRecord findById(long id);

    List<CrmChatUserRecord> findByIds(List<Long> ids);

    // Emits all users ordered by name, again whenever the table changes.
    Flowable observeAll();

    void deleteExcept(List<Long> ids);
}
