/*
 * Declares the asynchronous message operations. Writes return RxJava Completables and reads return
 * untyped Singles, while addChangeListener and removeChangeListener take a no-argument callback.
 */
package app.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function0;

import java.util.List;

public interface MessageFlows {

    Completable insertMessage(MessageRecord msg);

    Completable insertIfNew(MessageRecord msg);

    void addChangeListener(Function0 act);

    Completable deleteChats(List ids);

    void removeChangeListener(Function0 act);

    Completable deleteMessage(String number, String clientId);

    /**
     * MessageDaoDefaults.updateMessage calls this after filling statusMsg and errorCode from its
     * mask.
     */
    Completable updateMessage(String clientId, String serverId, int status, long timestamp, String statusMsg, int errorCode);

    Single loadChat(String number);

    Completable saveSender(String number, String senderId);

    Completable insertHistory(List records);

    Single observeAll();

    Single loadThread(String number, boolean markRead);
}
