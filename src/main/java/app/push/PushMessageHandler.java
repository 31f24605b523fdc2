/*
 * Routes incoming push data maps to call, text-message, review and CRM chat handling, and forwards
 * new push tokens. handlePushData checks key sets in a fixed order: a call push first, then a
 * text-message push, then an action equal to review, and finally any map holding action and
 * chatId, which goes to handleChatPush. parseChatMessage and parseChatMessageRelated turn chat
 * pushes into ChatMessageItem values. These are then stored, updated, deleted or synced through
 * ChatApi on the RxJava io scheduler, and failures are only logged. A valid token goes both to
 * TokenManager and to the SIP service client.
 */
package app.push;

import analytics.Analytics;

import android.os.Handler;
import android.os.Looper;

import app.common.MapUtilsKt;

import app.crm2.CrmChatNotifier;

import logging.AppLog;

import app.messaging.tasks.MessageNotifier;

import app.network.chat.ChatApi;

import settings.SettingsGateway;

import com.google.gson.Gson;
import app.call2.IncomingCallHandler;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.network.dto.ChatMessageItem;
import com.gartador.sip.network.dto.ChatMessageRelated;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PushMessageHandler {
    public static final Companion Companion = new Companion(null);
    public final IncomingCallHandler incomingCallHandler;
    public final TokenManager tokenManager;
    public final CrmChatNotifier crmChatNotificationManager;
    public final ChatApi crmChatGateway;
    public final Gson gson;
    public final MessageNotifier historyManager;
    public final Analytics analytics;
    public final SipServiceClient phoneClient;
    public final SettingsGateway settingsGateway;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int FLAGS = 8;

    public PushMessageHandler(IncomingCallHandler incomingCallHandler, TokenManager tokenManager, MessageNotifier historyManager, Analytics analytics, SettingsGateway settingsGateway, SipServiceClient phoneClient, ChatApi crmChatGateway, CrmChatNotifier crmChatNotificationManager, Gson gson) {
        Intrinsics.checkNotNullParameter(incomingCallHandler, "incomingCallHandler");
        Intrinsics.checkNotNullParameter(tokenManager, "tokenManager");
        Intrinsics.checkNotNullParameter(historyManager, "historyManager");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        Intrinsics.checkNotNullParameter(phoneClient, "phoneClient");
        Intrinsics.checkNotNullParameter(crmChatGateway, "crmChatGateway");
        Intrinsics.checkNotNullParameter(crmChatNotificationManager, "crmChatNotificationManager");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.incomingCallHandler = incomingCallHandler;
        this.tokenManager = tokenManager;
        this.historyManager = historyManager;
        this.analytics = analytics;
        this.settingsGateway = settingsGateway;
        this.phoneClient = phoneClient;
        this.crmChatGateway = crmChatGateway;
        this.crmChatNotificationManager = crmChatNotificationManager;
        this.gson = gson;
    }

    /**
     * Every value read here must be a String, and any other type makes the cast throw
     * ClassCastException. A map that matches no branch is ignored without any log entry.
     */
    public final void handlePushData(Map data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // This check runs before the text-message key set, so a map that satisfies both sets is
        // handled as a call only.
        if (MapUtilsKt.containsAllKeys(data, new String[]{"action", "callerid", "pushsign", "pushtime", "callername"})) {
            // Logs System.currentTimeMillis() next to pushtime, so the receipt time and the push
            // time appear on one line.
            AppLog.INSTANCE.i("incoming call push: " + data.get("callerid") + " " + data.get("action") + " " + data.get("pushsign") + " " + data.get("pushtime") + " " + System.currentTimeMillis());
            Object obj = data.get("action");
            // checkNotNull throws if the key is present but mapped to null.
            Intrinsics.checkNotNull(obj);
            String str = (String) obj;
            Object obj2 = data.get("callerid");
            Intrinsics.checkNotNull(obj2);
            String str2 = (String) obj2;
            Object obj3 = data.get("pushsign");
            Intrinsics.checkNotNull(obj3);
            String str3 = (String) obj3;
            Object obj4 = data.get("pushtime");
            Intrinsics.checkNotNull(obj4);
            String str4 = (String) obj4;
            Object obj5 = data.get("callername");
            Intrinsics.checkNotNull(obj5);
            String str5 = (String) obj5;
            // sip is optional and becomes an empty string when absent.
            Object obj6 = data.get("sip");
            if (obj6 == null) {
                obj6 = "";
            }
            String str6 = (String) obj6;
            // calleddid is optional like sip and gets the same default when absent.
            Object obj7 = data.get("calleddid");
            if (obj7 == null) {
                obj7 = "";
            }
            CallPushMessage message = new CallPushMessage(str, str2, str3, str4, str5, str6, (String) obj7);
            this.incomingCallHandler.processPushMessage(message);
            return;
        }
        // All six keys are required. Each one is read through checkNotNull, so a null value under
        // any of them throws.
        if (MapUtilsKt.containsAllKeys(data, new String[]{"action", "number", "server_id", "body", "type", "caller_did"})) {
            AppLog.INSTANCE.i("incoming message push: " + data.get("callerid") + " " + data.get("action"));
            this.analytics.logEvent("incoming_message", null);
            Object obj8 = data.get("action");
            Intrinsics.checkNotNull(obj8);
            String str7 = (String) obj8;
            Object obj9 = data.get("number");
            Intrinsics.checkNotNull(obj9);
            String str8 = (String) obj9;
            Object obj10 = data.get("server_id");
            Intrinsics.checkNotNull(obj10);
            String str9 = (String) obj10;
            Object obj11 = data.get("body");
            Intrinsics.checkNotNull(obj11);
            String str10 = (String) obj11;
            Object obj12 = data.get("type");
            Intrinsics.checkNotNull(obj12);
            String str11 = (String) obj12;
            Object obj13 = data.get("caller_did");
            Intrinsics.checkNotNull(obj13);
            // The arguments follow the TextPushMessage constructor order: action, number,
            // server_id, body, type, caller_did.
            TextPushMessage message2 = new TextPushMessage(str7, str8, str9, str10, str11, (String) obj13);
            this.historyManager.handlePushMessage(message2);
            return;
        }
        Object obj14 = data.get("action");
        // A review action only sets the review-requested flag. Such a map is never passed on to
        // chat handling, even if it carries a chatId.
        if (obj14 != null && Intrinsics.areEqual(obj14, "review")) {
            this.settingsGateway.setReviewRequested(true);
        } else if (data.containsKey("action") && data.containsKey("chatId")) {
            handleChatPush(data);
        }
    }

    /**
     * An invalid token is dropped silently. A valid one is registered for every stored account by
     * TokenManager and also sent to the SIP service client.
     */
    public final void handlePushToken(PushToken token) {
        Intrinsics.checkNotNullParameter(token, "token");
        if (token.isValid()) {
            this.tokenManager.sendOrFetchToken(token);
            this.phoneClient.sendDeviceToken(token);
        }
    }

    /**
     * Does nothing when action or chatId is missing, or when action matches none of the five
     * cases. Each case starts its own subscription and returns immediately, so the caller sees
     * neither result nor error, and outcomes appear only in the log.
     */
    public final void handleChatPush(Map<String, String> data) {
        String str = data.get("action");
        if (str == null) {
            return;
        }
        String str2 = data.get("chatId");
        if (str2 == null) {
            return;
        }
        AppLog.INSTANCE.i("CRM chat push: action=" + str + " chatId=" + str2);
        // action is non-null by this point, which a switch on a String needs in order not to throw
        // NullPointerException.
        switch (str) {
            case "chat_message":
                ChatMessageItem parseChatMessage = parseChatMessage(data);
                // A map whose id or user is missing or unparsable yields null, and the push is
                // dropped.
                if (parseChatMessage != null) {
                    // The notification is shown only after the message is stored
                    io.reactivex.rxjava3.core.Completable andThen = this.crmChatGateway.addIncomingMessage(str2, parseChatMessage).andThen(io.reactivex.rxjava3.core.Completable.fromAction(() -> notifyChatMessage(this, str2, parseChatMessage)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()));
                    io.reactivex.rxjava3.functions.Action action = () -> onChatMessageAddDone();
                    final Function1 function1 = error -> logChatMessageError((Throwable) error);
                    // The Kotlin Function1 error handler is adapted to an RxJava Consumer, and its
                    // Unit result is discarded.
                    andThen.subscribe(action, throwable -> function1.invoke(throwable));
                    return;
                }
                return;
            case "chat_message_update":
                ChatMessageItem parseChatMessage2 = parseChatMessage(data);
                if (parseChatMessage2 != null) {
                    io.reactivex.rxjava3.core.Completable subscribeOn = this.crmChatGateway.updateStoredMessage(str2, parseChatMessage2).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                    io.reactivex.rxjava3.functions.Action action2 = () -> onChatMessageUpdateDone();
                    final Function1 function12 = error -> logChatMessageUpdateError((Throwable) error);
                    subscribeOn.subscribe(action2, throwable -> function12.invoke(throwable));
                    return;
                }
                return;
            case "chat_message_delete":
                // Deletion needs only the message id, not a fully parsed message. Without an id
                // nothing is removed.
                String str3 = data.get("id");
                if (str3 != null) {
                    io.reactivex.rxjava3.core.Completable subscribeOn2 = this.crmChatGateway.removeStoredMessage(str2, str3).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                    io.reactivex.rxjava3.functions.Action action3 = () -> onChatMessageDeleteDone();
                    final Function1 function13 = error -> logChatMessageDeleteError((Throwable) error);
                    subscribeOn2.subscribe(action3, throwable -> function13.invoke(throwable));
                    return;
                }
                return;
            case "chat_update":
                // Logs the whole push map, so every key and value in it reaches the log.
                AppLog.INSTANCE.i("chat_update push received, chatId=" + str2 + ", data=" + data);
                // The sync depends on chatId alone, and no message fields are read.
                io.reactivex.rxjava3.core.Completable subscribeOn3 = this.crmChatGateway.syncChat(str2).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                io.reactivex.rxjava3.functions.Action action4 = () -> onChatUpdateDone();
                final Function1 function14 = error -> logChatUpdateError((Throwable) error);
                subscribeOn3.subscribe(action4, throwable -> function14.invoke(throwable));
                return;
            case "chat_delete":
                io.reactivex.rxjava3.core.Completable subscribeOn4 = this.crmChatGateway.removeStoredChat(str2).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                io.reactivex.rxjava3.functions.Action action5 = () -> onChatDeleteDone();
                final Function1 function15 = error -> logChatDeleteError((Throwable) error);
                subscribeOn4.subscribe(action5, throwable -> function15.invoke(throwable));
                return;
            default:
                return;
        }
    }

    /**
     * Called from Completable.fromAction in the chat_message case, on an io-scheduler thread, and
     * only after addIncomingMessage has completed.
     */
    public static final void notifyChatMessage(PushMessageHandler handler, String chatId, ChatMessageItem message) {
        handler.crmChatNotificationManager.onNewMessage(chatId, message);
    }

    /**
     * Each error logger returns Unit so it fits the Function1 error callback. All of them except
     * the chat_update logger write the same text, so the log line alone does not tell which chat
     * case failed.
     */
    public static final Unit logChatMessageError(Throwable it) {
        AppLog.INSTANCE.error(it, "Failed to handle CRM chat push");
        return Unit.INSTANCE;
    }

    public static final Unit logChatMessageUpdateError(Throwable it) {
        AppLog.INSTANCE.error(it, "Failed to handle CRM chat push");
        return Unit.INSTANCE;
    }

    public static final Unit logChatMessageDeleteError(Throwable it) {
        AppLog.INSTANCE.error(it, "Failed to handle CRM chat push");
        return Unit.INSTANCE;
    }

    public static final Unit logChatUpdateError(Throwable it) {
        AppLog.INSTANCE.error(it, "handleChatUpdate failed");
        return Unit.INSTANCE;
    }

    public static final Unit logChatDeleteError(Throwable it) {
        AppLog.INSTANCE.error(it, "Failed to handle CRM chat push");
        return Unit.INSTANCE;
    }

    /**
     * Returns null unless id is present and user parses as a long. For example, user 42 gives 42L,
     * while user 4x2 or a missing user drops the message. text, time and edit are passed through
     * unchanged and may be null. resend becomes an Integer, or null when absent or non-numeric: 3
     * gives 3 and x gives null.
     */
    public final ChatMessageItem parseChatMessage(Map<String, String> data) {
        String str = data.get("id");
        if (str == null) {
            return null;
        }
        String str2 = data.get("user");
        Long l2 = str2 != null ? StringsKt.toLongOrNull(str2) : null;
        if (l2 == null) {
            return null;
        }
        long jLongValue = l2.longValue();
        String str3 = data.get("text");
        String str4 = data.get("time");
        String str5 = data.get("edit");
        String str6 = data.get("related");
        ChatMessageRelated chatMessageRelatedParseChatMessageRelated = null;
        // related holds JSON for a ChatMessageRelated. Malformed JSON makes Gson throw, and
        // nothing in this method or in handleChatPush catches it.
        if (str6 != null) {
            chatMessageRelatedParseChatMessageRelated = (ChatMessageRelated) this.gson.fromJson(str6, ChatMessageRelated.class);
        }
        // When related is absent or parses to null, the related data is rebuilt from flat keys of
        // the same map.
        if (chatMessageRelatedParseChatMessageRelated == null) {
            chatMessageRelatedParseChatMessageRelated = parseChatMessageRelated(data);
        }
        String str7 = data.get("resend");
        return new ChatMessageItem(str, jLongValue, str3, str4, str5, chatMessageRelatedParseChatMessageRelated, str7 != null ? StringsKt.toIntOrNull(str7) : null);
    }

    /**
     * Returns null when type is missing. all_day and is_lead are true only for the exact string 1,
     * false for any other value such as true, and null when the key is absent. size and
     * responsible become a Long, or null when absent or not numeric.
     */
    public final ChatMessageRelated parseChatMessageRelated(Map<String, String> data) {
        String str = data.get("type");
        if (str == null) {
            return null;
        }
        String str2 = data.get("name");
        String str3 = data.get("size");
        Long l2 = str3 != null ? StringsKt.toLongOrNull(str3) : null;
        String str4 = data.get("event_type");
        String str5 = data.get("start");
        String str6 = data.get("end");
        Boolean boolA = null;
        Boolean boolValueOf = null;
        String str7 = data.get("all_day");
        if (str7 != null) {
            boolValueOf = Boolean.valueOf(Intrinsics.areEqual(str7, "1"));
        }
        String str8 = data.get("responsible");
        Long l3 = str8 != null ? StringsKt.toLongOrNull(str8) : null;
        String str9 = data.get("is_lead");
        if (str9 != null) {
            boolA = Boolean.valueOf(Intrinsics.areEqual(str9, "1"));
        }
        return new ChatMessageRelated(str, null, str2, str4, str5, str6, boolValueOf, l3, boolA, l2, 2, null);
    }

    /**
     * Success callbacks for the chat cases. Only onChatUpdateDone writes anything, and the others
     * do nothing.
     */
    public static final void onChatMessageAddDone() {
    }

    public static final void onChatMessageUpdateDone() {
    }

    public static final void onChatMessageDeleteDone() {
    }

    public static final void onChatUpdateDone() {
        AppLog.INSTANCE.i("handleChatUpdate completed successfully");
    }

    public static final void onChatDeleteDone() {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
