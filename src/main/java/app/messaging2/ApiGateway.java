/*
 * Declares the remote operations the messaging code calls: chats and messages, SMS, blacklist,
 * caller ID and redirection, call records, balance, push tokens, customer feeds and password
 * recovery. Results come back as an RxJava Single or Completable. The exceptions are clearSession,
 * disconnect and reset, which return nothing. Most operations take the AccountRecord they act for,
 * while the password, QR and customer calls take plain strings. ChatModule binds the interface to
 * HttpApiGateway and passes that gateway to the repositories, FileGateway and FileCache it builds.
 */
package app.messaging2;

import app.call.CallerId;
import app.push.PushToken;

import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.BaseReply;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.List;

/**
 * Most return types are raw Single with no element type, so callers cast what they receive;
 * FileCache, for one, casts the getChatFile result to ResponseBody.
 */
public interface ApiGateway {
    /**
     * Shorthand for the single Companion instance; Companion declares no members, so the constant
     * holds no state.
     */
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    void clearSession();

    /**
     * One of the few calls typed Single<BaseReply>; the four strings carry no names, so callers
     * must pass them in the order the implementation reads them.
     */
    Single<BaseReply> sendSms(AccountRecord account, String first, String second, String third, String fourth);

    void disconnect();

    /**
     * Takes no AccountRecord, unlike the account-scoped calls, so it can be issued from two
     * strings alone.
     */
    Single getToken(String first, String second);

    Single listBlacklist(AccountRecord account);

    Single createChat(AccountRecord account, String value, List<String> list);

    Single updateChat(AccountRecord account, String first, String second, List<String> list, boolean flag);

    Single listCustomerFeed(String first, String second, String third);

    Single getAccountInfo(String first, String second);

    Single listMessages(AccountRecord account, String first, String second, String third);

    Single<BaseReply> getSmsSenders(AccountRecord account, String value);

    Single forwardMessages(AccountRecord account, List<String> messageIds, String fromChannel, String toChannel);

    Single sendMessage(AccountRecord account, String first, String second);

    Single<BaseReply> removeFromBlacklist(AccountRecord account, String value);

    Single getChatUsers(AccountRecord account);

    Single getProvedNumbers(AccountRecord account);

    Single getInternalNumbers(AccountRecord account);

    Single listChats(AccountRecord account);

    Single verifyLostPassCode(String first, String second);

    Single getCallerIdRestrictions(AccountRecord account);

    Single leaveChat(AccountRecord account, String value);

    Single getRedirectionInfo(AccountRecord account);

    Single deleteMessage(AccountRecord account, String first, String second);

    Single getRedirectionRestrictions(AccountRecord account);

    Single getCallRecordLink(AccountRecord account, String value);

    Single<BaseReply> listSms(AccountRecord account, long from, long to);

    Single getQrAuth(String value);

    Single getLostPassCode(String value);

    Single sendPushToken(AccountRecord sipAccount, PushToken pushToken, boolean flag);

    /**
     * Completable signals only success or failure, with no reply body to read.
     */
    Completable saveReview(AccountRecord account, String first, String second);

    /**
     * The avatar variants add a File to the arguments of createChat and updateChat.
     */
    Single createChatWithAvatar(AccountRecord account, String value, List<String> users, File file);

    Single updateRedirection(AccountRecord account, CallerId value);

    Single markChatRead(AccountRecord account, String first, String second);

    Single deleteChat(AccountRecord account, String value);

    Single getDirectNumbers(AccountRecord account);

    Single getBalance(AccountRecord account);

    Single updateChatWithAvatar(AccountRecord account, String first, String second, List<String> users, File file);

    Single addCustomerFeed(String first, String second, String third, String fourth);

    Single sendCallEvent(AccountRecord account, String first, String second, String third, String fourth, String fifth, String sixth);

    Single getCallerIdInfo(AccountRecord account);

    Single getCallUniqueId(AccountRecord sipAccount, String callId);

    Single sendFile(AccountRecord account, String first, String second, File file);

    Single editMessage(AccountRecord account, String first, String second, String third);

    void reset();

    /**
     * Takes the number of customers to take and to skip as ints.
     */
    Single listCustomers(String first, String second, int take, int skip);

    /**
     * FileCache casts whatever this emits to an okhttp ResponseBody and streams it into Downloads,
     * so an implementation has to emit a ResponseBody here.
     */
    Single getChatFile(AccountRecord account, String fileId);

    Single getCallRecords(AccountRecord account, List<String> contactRecords);

    Single<BaseReply> addToBlacklist(AccountRecord account, String value);

    Single updateCallerId(AccountRecord account, String value);

    Single getDstInfo(AccountRecord account, String value);
}
