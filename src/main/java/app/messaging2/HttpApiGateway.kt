/*
 * Sends the app's API operations over HTTP. Each operation pairs an endpoint path, which is
 * appended to a resolved base URL, with a mapper that builds a form body from a key, and returns
 * an RxJava Single or Completable. Most account-bound calls go through requestAccount or
 * requestWithSession. Both hand the mapper to a JsonTokenRetrier built around a fresh
 * SessionProvider for the account's number and password, and that retrier's callWithToken supplies
 * the key. On success they cancel the account's notification and clear its apiError flag; a 403
 * ApiError shows the notification and sets the flag. Destination info is kept per account and
 * destination in an in-memory map, and the lost-password, QR and token calls run blocking
 * TypedApiCall executions inside createSingle.
 */
package app.messaging2

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.webkit.URLUtil
import api.RawApiCall
import api.ApiError
import api.BinaryTokenRetrier
import api.JsonTokenRetrier
import api.SessionProvider
import api.TypedApiCall
import api.request.AccountRequest
import api.request.BalanceRequest
import api.request.BlockNumberRequest
import api.request.CallIdRequest
import api.request.CallIdsRequest
import api.request.CallListRequest
import api.request.CallRecordRequest
import api.request.CallStatusRequest
import api.request.CallerIdInfoRequest
import api.request.CallerIdSetRequest
import api.request.ChatHistoryRequest
import api.request.ChatInfoRequest
import api.request.ChatStatusRequest
import api.request.ChatUsersRequest
import api.request.CodeVerificationRequest
import api.request.CopyMessagesRequest
import api.request.CustomerRequest
import api.request.DeleteMessageRequest
import api.request.DeviceRegistrationRequest
import api.request.DestinationRequest
import api.request.EditMessageRequest
import api.request.InstallationEventRequest
import api.request.LostPassGetCodeRequest
import api.request.MessageListRequest
import api.request.MessageStatusRequest
import api.request.PhoneRequest
import api.request.PushEventRequest
import api.request.QrAuthRequest
import api.request.RecordingRequest
import api.request.RedirectionInfoRequest
import api.request.RedirectionRequest
import api.request.SendFileRequest
import api.request.SendMessageRequest
import api.request.SettingsRequest
import api.request.SignedLoginRequest
import api.request.SignedParamsRequest
import api.request.SignedRequest
import api.request.SmsRequest
import api.request.StatusRequest
import api.request.SupportRequest
import api.request.TariffRequest
import api.request.TimestampRangeRequest
import api.request.UnblockNumberRequest
import api.request.ChatUpdateRequest
import api.request.ChatCreateRequest
import app.account.gateway.AccountRepository
import analytics.Analytics
import app.common.DeviceInfo
import app.common.checkStatus
import app.common.observeOnSingle
import dagger.Lazy
import api.request.FormRequestBody
import okhttp3.ResponseBody
import okhttp3.OkHttpClient
import app.notification.NotificationHelper
import app.push.PushToken
import app.push.PushTokenManager
import app.resources.SystemProperties

import android.content.pm.ApplicationInfo
import app.call.CallerId
import config.RemoteConfigManager
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.network.reply.AccountInfoReply
import com.gartador.sip.network.reply.AnalyticsCallEventReply
import com.gartador.sip.network.reply.AnalyticsReviewSaveReply
import com.gartador.sip.network.reply.BaseReply
import com.gartador.sip.network.reply.BlackListAddReply
import com.gartador.sip.network.reply.BlackListDeleteReply
import com.gartador.sip.network.reply.BlackListGetReply
import com.gartador.sip.network.reply.CallerIdInfoReply
import com.gartador.sip.network.reply.CallerIdUpdateReply
import com.gartador.sip.network.reply.ChatAddReply
import com.gartador.sip.network.reply.ChatDeleteReply
import com.gartador.sip.network.reply.ChatLeaveReply
import com.gartador.sip.network.reply.ChatListReply
import com.gartador.sip.network.reply.ChatMarkReadReply
import com.gartador.sip.network.reply.ChatMessageDeleteReply
import com.gartador.sip.network.reply.ChatMessageListReply
import com.gartador.sip.network.reply.ChatMessageResendReply
import com.gartador.sip.network.reply.ChatMessageSendFileReply
import com.gartador.sip.network.reply.ChatMessageSendReply
import com.gartador.sip.network.reply.ChatMessageUpdateReply
import com.gartador.sip.network.reply.ChatUpdateReply
import com.gartador.sip.network.reply.ChatUsersReply
import com.gartador.sip.network.reply.CrmCustomersFeedAddReply
import com.gartador.sip.network.reply.CrmCustomersFeedListReply
import com.gartador.sip.network.reply.CrmCustomersReply
import com.gartador.sip.network.reply.DirectNumbersReply
import com.gartador.sip.network.reply.GetBalanceReply
import com.gartador.sip.network.reply.GetCallRecordLinkReply
import com.gartador.sip.network.reply.GetCallUniqueIdReply
import com.gartador.sip.network.reply.GetCallsRecordListReply
import com.gartador.sip.network.reply.GetDstInfoReply
import com.gartador.sip.network.reply.GetMessagesListReply
import com.gartador.sip.network.reply.GetPushRequestReply
import com.gartador.sip.network.reply.GetSendersReply
import com.gartador.sip.network.reply.GetTokenReply
import com.gartador.sip.network.reply.InternalNumbersReply
import com.gartador.sip.network.reply.LostPassCheckCodeReply
import com.gartador.sip.network.reply.LostPassGetCodeReply
import com.gartador.sip.network.reply.ProvedNumbersReply
import com.gartador.sip.network.reply.QrAuthReply
import com.gartador.sip.network.reply.RedirectionInfoReply
import com.gartador.sip.network.reply.RedirectionUpdateReply
import com.gartador.sip.network.reply.SendMessageResply
import com.gartador.sip.network.reply.SipRestrictionsCallerIdReply
import com.gartador.sip.network.reply.SipRestrictionsRedirectionReply
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File
import java.util.LinkedHashMap

/**
 * httpClient is a dagger Lazy and is read with get() on every request, so the client is created
 * only when the first request is built. authPrefs is the store given to every SessionProvider and
 * is wiped by disconnect. loginPrefs only ever receives the token-success timestamp.
 */
class HttpApiGateway(
    private val context: Context,
    private val httpClient: Lazy<OkHttpClient>,
    private val authPrefs: SharedPreferences,
    private val loginPrefs: SharedPreferences,
    private val tokenManager: PushTokenManager,
    private val analytics: Analytics,
    private val settings: settings.SettingsGateway,
    private val remoteConfig: RemoteConfigManager,
    private val accountGateway: AccountRepository,
    private val profileNotifier: NotificationHelper,
) : ApiGateway {

    /**
     * This is the fallback base when remote config has no valid URL. resolveBaseUrl overwrites it
     * with each accepted config value, so a later invalid value falls back to the last accepted
     * one, not to this default.
     */
    private var baseUrl: String = "https://api.sip-provider.example/"
    /**
     * Keys have the form "<account number>_<destination>". getDstInfo fills it only on success,
     * and both clearSession and reset empty it.
     */
    private val dstInfoCache = LinkedHashMap<String, GetDstInfoReply>()
    /**
     * Only clearSession empties this map; reset leaves it as it is.
     */
    private val requestCache = LinkedHashMap<String, Single<BaseReply>>()

    /**
     * The result always ends with "/" because every endpoint path is appended directly. For
     * example, a config value ending in "/v1" becomes ".../v1/", and the balance call then joins
     * it as ".../v1/android/getbalance/". The stored baseUrl keeps the value without the slash;
     * only the returned string has it.
     */
    fun resolveBaseUrl(): String {
        val fromConfig = remoteConfig.getApiBaseUrl()
        if (URLUtil.isValidUrl(fromConfig)) {
            baseUrl = fromConfig
        }
        return if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
    }

    /**
     * The custom URL is used only when the app is debuggable, the setting is on and the value is
     * non-empty. It is returned as stored, without the slash normalization that resolveBaseUrl
     * applies, so it must end in "/" for paths to join correctly. The URL is resolved again for
     * every request, so a change takes effect on the next call.
     */
    fun resolveApiUrl(): String {
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 && settings.isCustomUrlEnabled()) {
            val customUrl = settings.getCustomUrl()
            if (customUrl.isNotEmpty()) {
                return customUrl
            }
        }
        return resolveBaseUrl()
    }

    /**
     * Records wall-clock milliseconds of the last successful token fetch. getToken calls it only
     * after success, and apply() writes asynchronously, so a read right after may still see the
     * old value.
     */
    fun saveTokenTimestamp() {
        loginPrefs.edit()
            .putLong("last_success_token_request", System.currentTimeMillis())
            .apply()
    }

    /**
     * Blocking call with no session or key. The cast holds only if executeRequest returned an
     * instance of the requested reply class.
     */
    private fun fetchLostPassCode(phone: String): LostPassGetCodeReply {
        return executeRequest(
            path = "android/lostpass/getcode/",
            request = LostPassGetCodeRequest(phone),
            replyClass = LostPassGetCodeReply::class.java
        ) as LostPassGetCodeReply
    }

    /**
     * Blocking, like fetchLostPassCode. It sends phone and code together so the server can check
     * the code issued for that phone.
     */
    private fun checkLostPassCode(phone: String, code: String): LostPassCheckCodeReply {
        return executeRequest(
            path = "android/lostpass/checkcode/",
            request = CodeVerificationRequest(phone, code),
            replyClass = LostPassCheckCodeReply::class.java
        ) as LostPassCheckCodeReply
    }

    /**
     * Blocking, with no account session. Only the scanned code is sent.
     */
    private fun fetchQrAuth(authCode: String): QrAuthReply {
        return executeRequest(
            path = "mobile/qr/auth/",
            request = QrAuthRequest(authCode),
            replyClass = QrAuthReply::class.java
        ) as QrAuthReply
    }

    /**
     * The request also carries the device id, so the same phone and password yield a token tied to
     * this device.
     */
    private fun fetchToken(phone: String, password: String): GetTokenReply {
        return executeRequest(
            path = "android/auth/sip/gettoken/",
            request = SignedLoginRequest(phone, password, DeviceInfo.getDeviceId(context)),
            replyClass = GetTokenReply::class.java
        ) as GetTokenReply
    }

    /**
     * Runs the call on the calling thread. Any status other than 200 becomes an ApiError: it
     * carries the parsed reply's status and message when a reply body was read, and code -1 with a
     * generic message otherwise. Only a 200 returns the safe reply.
     */
    fun executeRequest(path: String, request: FormRequestBody, replyClass: Class<*>): BaseReply {
        val base = httpClient.get() as OkHttpClient
        val url = resolveApiUrl() + path
        val response = TypedApiCall(base, url, request, replyClass).execute()
        if (response.statusCode != 200) {
            val reply = response.reply
            if (reply != null) {
                throw ApiError(reply.status, reply.message, null)
            }
            throw ApiError(-1, "unknown api error", null)
        }
        return response.safeReply!!
    }

    /**
     * A new provider is built for every subscription by the request wrappers. The lambda lets the
     * provider create a fresh get-token call whenever it needs one, instead of reusing a spent
     * call object.
     */
    fun newLoginSession(phone: String, password: String): SessionProvider {
        return SessionProvider(authPrefs, phone, password) { newGetTokenCall(phone, password) }
    }

    /**
     * Builds the same request that fetchToken executes but does not run it. When it runs is left
     * to the SessionProvider that calls the factory.
     */
    private fun newGetTokenCall(phone: String, password: String): TypedApiCall {
        val base = httpClient.get() as OkHttpClient
        val url = resolveApiUrl() + "android/auth/sip/gettoken/"
        val request = SignedLoginRequest(phone, password, DeviceInfo.getDeviceId(context))
        return TypedApiCall(base, url, request, GetTokenReply::class.java)
    }

    /**
     * Clears every entry in authPrefs, not only one account's. The in-memory caches stay
     * untouched; clearSession handles those.
     */
    override fun disconnect() {
        authPrefs.edit().clear().apply()
    }

    override fun getRedirectionInfo(account: AccountRecord): Single<BaseReply> {
        return requestAccount(account, "android/redirection/info/", RedirectionInfoReply::class.java) { key ->
            RedirectionInfoRequest(account.number, key)
        }
    }

    override fun listSms(account: AccountRecord, from: Long, to: Long): Single<BaseReply> {
        return requestAccount(account, "mobile/sms/v1/get_list/", GetMessagesListReply::class.java) { key ->
            TimestampRangeRequest(from.toString(), to.toString(), account.number, key)
        }
    }

    override fun getRedirectionRestrictions(account: AccountRecord): Single<BaseReply> {
        return requestAccount(account, "android/sip/restrictions/redirection/", SipRestrictionsRedirectionReply::class.java) { key ->
            TariffRequest(account.number, key)
        }
    }

    override fun getCallerIdInfo(account: AccountRecord): Single<BaseReply> {
        return requestAccount(account, "android/callerid/info/", CallerIdInfoReply::class.java) { key ->
            CallerIdInfoRequest(account.number, key)
        }
    }

    /**
     * An anonymous subclass is needed to instantiate SignedParamsRequest here. It is given an
     * empty parameter map, so only the number and key are sent.
     */
    override fun getDirectNumbers(account: AccountRecord): Single<BaseReply> {
        return requestAccount(account, "android/pbx/directnumbers/", DirectNumbersReply::class.java) { key ->
            object : SignedParamsRequest(account.number, key, emptyMap()) {}
        }
    }

    override fun updateCallerId(account: AccountRecord, callerId: String): Single<BaseReply> {
        return requestAccount(account, "android/callerid/update/", CallerIdUpdateReply::class.java) { key ->
            CallerIdSetRequest(account.number, key, callerId)
        }
    }

    /**
     * Uses the session wrapper, so a 403 also sets the account's apiError flag and shows its
     * notification, as requestAccount does.
     */
    override fun forwardMessages(account: AccountRecord, messages: List<String>, sourceChatId: String, targetChatId: String): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/message/resend/", ChatMessageResendReply::class.java) { key ->
            CopyMessagesRequest(account.number, key, messages, sourceChatId, targetChatId)
        }
    }

    /**
     * Has no account context, so there are no notification or apiError side effects. Errors from
     * executeRequest reach the subscriber through createSingle.
     */
    override fun getQrAuth(authCode: String): Single<BaseReply> {
        return createSingle<BaseReply> { fetchQrAuth(authCode) }.observeOnSingle()
    }

    override fun getSmsSenders(account: AccountRecord, phone: String): Single<BaseReply> {
        return requestAccount(account, "mobile/sms/v1/senders/", GetSendersReply::class.java) { key ->
            PhoneRequest(phone, account.number, key)
        }
    }

    override fun getLostPassCode(number: String): Single<BaseReply> {
        return createSingle<BaseReply> { fetchLostPassCode(number) }.observeOnSingle()
    }

    override fun sendCallEvent(
        account: AccountRecord,
        event: String,
        pushSign: String,
        timestamp: String,
        appVersion: String,
        androidVersion: String,
        deviceModel: String
    ): Single<BaseReply> {
        // The alternate analytics path is chosen only when the HMS check passes and the GMS check
        // fails. A device where both are available uses the android path.
        val path = if (tokenManager.isHmsAvailable() && !tokenManager.isGmsAvailable()) {
            "huawei/analytics/call/event/"
        } else {
            "android/analytics/call/event/"
        }
        return requestAccount(account, path, AnalyticsCallEventReply::class.java) { key ->
            PushEventRequest(account.number, key, event, pushSign, timestamp, appVersion, androidVersion, deviceModel)
        }
    }

    /**
     * Uses the same path rule as sendCallEvent. ignoreElement discards the reply, so callers only
     * learn completion or the error, which includes a 403 raised by checkStatus or the retrier.
     */
    override fun saveReview(account: AccountRecord, installationId: String, event: String): Completable {
        val path = if (tokenManager.isHmsAvailable() && !tokenManager.isGmsAvailable()) {
            "huawei/analytics/review/save/"
        } else {
            "android/analytics/review/save/"
        }
        return requestAccount(account, path, AnalyticsReviewSaveReply::class.java) { key ->
            if (tokenManager.isHmsAvailable() && !tokenManager.isGmsAvailable()) {
                InstallationEventRequest(account.number, key, installationId, event)
            } else {
                InstallationEventRequest(account.number, key, installationId, event)
            }
        }.ignoreElement()
    }

    /**
     * A null number is sent as an empty string rather than omitted, so the server receives the
     * field in every case.
     */
    override fun updateRedirection(account: AccountRecord, info: CallerId): Single<BaseReply> {
        return requestAccount(account, "android/redirection/update/", RedirectionUpdateReply::class.java) { key ->
            RedirectionRequest(account.number, key, info.number ?: "", info.redirectionState, info.isUseClid)
        }
    }

    override fun getChatUsers(account: AccountRecord): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/users/", ChatUsersReply::class.java) { key ->
            ChatUsersRequest(account.number, key)
        }
    }

    override fun getInternalNumbers(account: AccountRecord): Single<BaseReply> {
        return requestAccount(account, "android/pbx/internalnumbers/", InternalNumbersReply::class.java) { key ->
            StatusRequest(account.number, key)
        }
    }

    /**
     * Each user id is parsed with toLong inside the mapper, so a non-numeric id throws
     * NumberFormatException while the request is being built. No avatar file is passed;
     * deleteAvatar alone decides whether the current avatar is removed.
     */
    override fun updateChat(account: AccountRecord, chatId: String, name: String, users: List<String>, deleteAvatar: Boolean): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/chat/update/", ChatUpdateReply::class.java) { key ->
            ChatUpdateRequest(account.number, key, chatId, name, users.map { it.toLong() }, deleteAvatar, null)
        }
    }

    override fun addToBlacklist(account: AccountRecord, blockedNumber: String): Single<BaseReply> {
        return requestAccount(account, "mobile/pbx/blacklist/v1/add/", BlackListAddReply::class.java) { key ->
            BlockNumberRequest(account.number, key, blockedNumber)
        }
    }

    override fun sendSms(account: AccountRecord, clientId: String, toNumber: String, message: String, senderId: String): Single<BaseReply> {
        return requestAccount(account, "mobile/sms/v1/send/", SendMessageResply::class.java) { key ->
            SmsRequest(clientId, "text", account.number, key, toNumber, message, senderId)
        }
    }

    override fun editMessage(account: AccountRecord, chatId: String, messageId: String, text: String): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/message/update/", ChatMessageUpdateReply::class.java) { key ->
            EditMessageRequest(account.number, key, chatId, messageId, text)
        }
    }

    /**
     * Shares the endpoint with updateChat but always sends deleteAvatar as false, because the new
     * file replaces the avatar.
     */
    override fun updateChatWithAvatar(account: AccountRecord, chatId: String, name: String, users: List<String>, avatar: File): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/chat/update/", ChatUpdateReply::class.java) { key ->
            ChatUpdateRequest(account.number, key, chatId, name, users.map { it.toLong() }, false, avatar)
        }
    }

    override fun listBlacklist(account: AccountRecord): Single<BaseReply> {
        return requestAccount(account, "mobile/pbx/blacklist/v1/list/", BlackListGetReply::class.java) { key ->
            SignedRequest(account.number)
        }
    }

    override fun getCallerIdRestrictions(account: AccountRecord): Single<BaseReply> {
        return requestAccount(account, "android/sip/restrictions/callerid/", SipRestrictionsCallerIdReply::class.java) { key ->
            SettingsRequest(account.number, key)
        }
    }

    /**
     * Goes through requestPublic because it takes a raw number and password, so success or a 403
     * does not touch any account's notification or flag. The map step copies the typed reply,
     * passing the requested number into the copy.
     */
    override fun getAccountInfo(number: String, password: String): Single<BaseReply> {
        return requestPublic(number, password, "mobile/account/info/", AccountInfoReply::class.java) { key ->
            AccountRequest(number, key)
        }.map { AccountInfoReply.`copy$default`(it as AccountInfoReply, null, null, number, 3, null) }
    }

    override fun removeFromBlacklist(account: AccountRecord, blockedNumber: String): Single<BaseReply> {
        return requestAccount(account, "mobile/pbx/blacklist/v1/delete/", BlackListDeleteReply::class.java) { key ->
            UnblockNumberRequest(account.number, key, blockedNumber)
        }
    }

    override fun getBalance(account: AccountRecord): Single<BaseReply> {
        return requestAccount(account, "android/getbalance/", GetBalanceReply::class.java) { key ->
            BalanceRequest(account.number, key)
        }
    }

    override fun getProvedNumbers(account: AccountRecord): Single<BaseReply> {
        return requestAccount(account, "android/pbx/provednumbers/", ProvedNumbersReply::class.java) { key ->
            RecordingRequest(account.number, key)
        }
    }

    override fun getCallUniqueId(account: AccountRecord, callId: String): Single<BaseReply> {
        return requestAccount(account, "android/call/uniqueid/", GetCallUniqueIdReply::class.java) { key ->
            CallStatusRequest(account.number, key, callId)
        }
    }

    /**
     * A hit returns the stored reply without a network call. Only successful replies are stored,
     * so errors are retried on the next subscription. Example: number "100" and destination "200"
     * look up "100_200"; the first subscription fetches and stores the reply, and later ones get
     * Single.just. Two subscriptions before the first success both fetch.
     */
    override fun getDstInfo(account: AccountRecord, dst: String): Single<BaseReply> {
        val cacheKey = account.number + "_" + dst
        return if (dstInfoCache.containsKey(cacheKey)) {
            Single.just(dstInfoCache[cacheKey]!!)
        } else {
            fetchDstInfo(account, dst).doOnSuccess { dstInfoCache[cacheKey] = it as GetDstInfoReply }
        }
    }

    /**
     * Always hits the network and never reads or writes dstInfoCache.
     */
    fun fetchDstInfo(account: AccountRecord, dst: String): Single<BaseReply> {
        return requestAccount(account, "android/getdstinfo/", GetDstInfoReply::class.java) { key ->
            DestinationRequest(account.number, key, dst)
        }
    }

    /**
     * User ids are sent as strings here, while updateChat converts them to Long.
     */
    override fun createChat(account: AccountRecord, name: String, users: List<String>): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/chat/add/", ChatAddReply::class.java) { key ->
            ChatCreateRequest(account.number, key, name, users)
        }
    }

    override fun createChatWithAvatar(account: AccountRecord, name: String, users: List<String>, avatar: File): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/chat/add/", ChatAddReply::class.java) { key ->
            ChatCreateRequest(account.number, key, name, users, avatar)
        }
    }

    override fun deleteMessage(account: AccountRecord, chatId: String, messageId: String): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/message/delete/", ChatMessageDeleteReply::class.java) { key ->
            DeleteMessageRequest(account.number, key, chatId, messageId)
        }
    }

    override fun markChatRead(account: AccountRecord, chatId: String, messageId: String): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/mark-read/", ChatMarkReadReply::class.java) { key ->
            MessageStatusRequest(account.number, key, chatId, messageId)
        }
    }

    /**
     * The existing comment's endpoint choice depends only on the token's type, not on which push
     * services are available, unlike sendCallEvent.
     */
    override fun sendPushToken(account: AccountRecord, deviceToken: PushToken, enabled: Boolean): Single<BaseReply> {
        // Token type 1002 is sent to the Huawei endpoint
        val path = if (deviceToken.type == 1002) "huawei/getpush/" else "android/getpush/"
        // The mapper runs each time the retrier invokes it, so the language lookup and the
        // analytics event happen per invocation, not once per subscription.
        return requestAccount(account, path, GetPushRequestReply::class.java) { key ->
            val lang = settings.getAppLanguage()
            if (deviceToken.type == 1002) {
                analytics.logEvent("store_token_hms")
            } else {
                analytics.logEvent("store_token_gms")
            }
            // The flag is sent as "enabled" or "disabled". The last field is a string resource
            // looked up by its numeric id in the current context.
            DeviceRegistrationRequest(
                account.number,
                key,
                deviceToken.token,
                if (enabled) "enabled" else "disabled",
                Build.VERSION.RELEASE,
                DeviceInfo.getAppVersion(context),
                DeviceInfo.getDeviceId(context),
                DeviceInfo.getLocales(context),
                SystemProperties.INSTANCE.getLocaleRegion(),
                context.getString(2131951820)
            )
        }
    }

    override fun deleteChat(account: AccountRecord, chatId: String): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/chat/delete/", ChatDeleteReply::class.java) { key ->
            ChatStatusRequest(account.number, key, chatId)
        }
    }

    override fun leaveChat(account: AccountRecord, chatId: String): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/chat/leave/", ChatLeaveReply::class.java) { key ->
            ChatInfoRequest(account.number, key, chatId)
        }
    }

    override fun sendFile(account: AccountRecord, chatId: String, text: String, file: File): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/message/send-file/", ChatMessageSendFileReply::class.java) { key ->
            SendFileRequest(account.number, key, chatId, text, file)
        }
    }

    override fun sendMessage(account: AccountRecord, chatId: String, text: String): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/message/send/", ChatMessageSendReply::class.java) { key ->
            SendMessageRequest(account.number, key, chatId, text)
        }
    }

    /**
     * Null from or limit values are passed through unchanged; the request type decides how they
     * are encoded.
     */
    override fun listMessages(account: AccountRecord, chatId: String, from: String?, limit: String?): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/message/list/", ChatMessageListReply::class.java) { key ->
            MessageListRequest(account.number, key, chatId, from, limit)
        }
    }

    /**
     * The history request is always sent with an empty string and two nulls, so every call asks
     * for the same unfiltered list.
     */
    override fun listChats(account: AccountRecord): Single<BaseReply> {
        return requestWithSession(account, "mobile/chats/chat/list/", ChatListReply::class.java) { key ->
            ChatHistoryRequest(account.number, key, "", null, null)
        }
    }

    override fun getCallRecordLink(account: AccountRecord, uniqueId: String): Single<BaseReply> {
        return requestAccount(account, "android/calls/records/link/", GetCallRecordLinkReply::class.java) { key ->
            CallRecordRequest(account.number, key, uniqueId)
        }
    }

    /**
     * Returns the raw response body instead of a typed reply. It uses BinaryTokenRetrier and
     * RawApiCall, skips checkStatus and has no notification or apiError side effects. The path has
     * no trailing slash, unlike every other endpoint here.
     */
    override fun getChatFile(account: AccountRecord, id: String): Single<ResponseBody> {
        return Single.defer {
            createSingle {
                val session = newLoginSession(account.number, account.password)
                BinaryTokenRetrier(session).callWithToken({ key: String ->
                    val base = httpClient.get() as OkHttpClient
                    val url = resolveApiUrl() + "mobile/files"
                    val request = CallIdRequest(account.number, key, id)
                    RawApiCall(base, url, request)
                }, null)
            }
        }.observeOnSingle()
    }

    /**
     * Empties both in-memory maps; the stored session prefs are left to disconnect.
     */
    override fun clearSession() {
        dstInfoCache.clear()
        requestCache.clear()
    }

    /**
     * Empties only the destination cache; requestCache stays.
     */
    override fun reset() {
        dstInfoCache.clear()
    }

    override fun getCallRecords(account: AccountRecord, uniqueIds: List<String>): Single<BaseReply> {
        return requestAccount(account, "android/calls/records/list/", GetCallsRecordListReply::class.java) { key ->
            CallIdsRequest(account.number, key, uniqueIds)
        }
    }

    /**
     * Takes number and password directly rather than an AccountRecord, so it has none of
     * requestAccount's side effects.
     */
    override fun listCustomerFeed(number: String, password: String, customerId: String): Single<BaseReply> {
        return requestPublic(number, password, "mobile/customers/feed/list/", CrmCustomersFeedListReply::class.java) { key ->
            CustomerRequest(number, key, customerId)
        }
    }

    override fun verifyLostPassCode(number: String, code: String): Single<BaseReply> {
        return createSingle<BaseReply> { checkLostPassCode(number, code) }.observeOnSingle()
    }

    /**
     * take and skip are sent as decimal strings. For example, take 20 and skip 40 become "20" and
     * "40".
     */
    override fun listCustomers(number: String, password: String, take: Int, skip: Int): Single<BaseReply> {
        return requestPublic(number, password, "mobile/customers/list/", CrmCustomersReply::class.java) { key ->
            CallListRequest(number, key, take.toString(), skip.toString())
        }
    }

    override fun addCustomerFeed(number: String, password: String, customerId: String, content: String): Single<BaseReply> {
        return requestPublic(number, password, "mobile/customers/feed/add/", CrmCustomersFeedAddReply::class.java) { key ->
            SupportRequest(number, key, customerId, content)
        }
    }

    /**
     * The timestamp is written only after a successful reply, on whatever thread observeOnSingle
     * delivers to. A failed fetch leaves the previous timestamp in place.
     */
    override fun getToken(number: String, password: String): Single<BaseReply> {
        return createSingle<BaseReply> { fetchToken(number, password) }
            .observeOnSingle()
            .doOnSuccess { saveTokenTimestamp() }
    }

    /**
     * Called with each key the retrier supplies. It resolves the URL and runs the mapper again
     * each time, so a second attempt gets a new body built from the new key.
     */
    private fun newRawApiCall(
        path: String,
        mapper: (String) -> FormRequestBody,
        replyClass: Class<*>,
        token: String
    ): TypedApiCall {
        val base = httpClient.get() as OkHttpClient
        val url = resolveApiUrl() + path
        val request = mapper(token)
        return TypedApiCall(base, url, request, replyClass)
    }

    /**
     * Adds account bookkeeping on top of requestPublic. The update is fire-and-forget and its
     * errors are swallowed, so a failed write never reaches the caller. An update is written only
     * when the flag actually changes: a success with apiError true writes false, and a 403 with
     * apiError false writes true. The notification is shown on every 403 and cancelled on every
     * success. The update copies the record as it was passed in, with only the flag changed.
     */
    fun requestAccount(
        account: AccountRecord,
        path: String,
        replyClass: Class<*>,
        mapper: (String) -> FormRequestBody
    ): Single<BaseReply> {
        return requestPublic(account.number, account.password, path, replyClass, mapper)
            .doOnSuccess {
                profileNotifier.cancelNotification(account)
                if (account.apiError) {
                    accountGateway.update(account.copy(apiError = false)).subscribeBy(
                        onError = {},
                        onComplete = {}
                    )
                }
            }
            .doOnError { throwable ->
                // A 403 marks the account as having an API error
                if (throwable is ApiError && throwable.code == FORBIDDEN) {
                    profileNotifier.showNotification(account)
                    if (!account.apiError) {
                        accountGateway.update(account.copy(apiError = true)).subscribeBy(
                            onError = {},
                            onComplete = {}
                        )
                    }
                }
            }
    }

    /**
     * Single.defer makes each subscription build a new session and retrier, so resubscribing, for
     * example on retry, starts from fresh state. checkStatus runs after observeOnSingle and
     * applies to every reply from this path.
     */
    fun requestPublic(
        number: String,
        password: String,
        path: String,
        replyClass: Class<*>,
        mapper: (String) -> FormRequestBody
    ): Single<BaseReply> {
        return Single.defer {
            createSingle<BaseReply> {
                val session = newLoginSession(number, password)
                JsonTokenRetrier(session).callWithToken({ key: String ->
                    newRawApiCall(path, mapper, replyClass, key)
                }, null)
            }
        }.observeOnSingle().checkStatus()
    }

    /**
     * The request is built exactly as in requestPublic: a deferred new session with
     * JsonTokenRetrier, then observeOnSingle and checkStatus. The success and 403 handling match
     * requestAccount, so the two wrappers behave the same for a given account.
     */
    fun requestWithSession(
        account: AccountRecord,
        path: String,
        replyClass: Class<*>,
        mapper: (String) -> FormRequestBody
    ): Single<BaseReply> {
        return Single.defer {
            createSingle<BaseReply> {
                val session = newLoginSession(account.number, account.password)
                val retrier = JsonTokenRetrier(session)
                retrier.callWithToken({ key: String ->
                    newRawApiCall(path, mapper, replyClass, key)
                }, null)
            }
        }.observeOnSingle().checkStatus()
            .doOnSuccess {
                profileNotifier.cancelNotification(account)
                if (account.apiError) {
                    accountGateway.update(account.copy(apiError = false)).subscribeBy(
                        onError = {},
                        onComplete = {}
                    )
                }
            }
            .doOnError { throwable ->
                if (throwable is ApiError && throwable.code == FORBIDDEN) {
                    profileNotifier.showNotification(account)
                    if (!account.apiError) {
                        accountGateway.update(account.copy(apiError = true)).subscribeBy(
                            onError = {},
                            onComplete = {}
                        )
                    }
                }
            }
    }

    /**
     * Runs action synchronously on the subscribing thread; nothing here changes that thread. Only
     * Exception subclasses are caught, so other Throwables escape the create block. An error is
     * dropped when the emitter is already disposed, so a subscriber that has left receives
     * nothing.
     */
    fun <T : Any> createSingle(action: () -> T): Single<T> {
        return Single.create { emitter: SingleEmitter<T> ->
            try {
                val result: T = action()
                emitter.onSuccess(result)
            } catch (e: Exception) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e)
                }
            }
        }
    }

    companion object {
        /**
         * Both request wrappers compare ApiError.code against this value to decide whether to set
         * the apiError flag and show the notification.
         */
        private const val FORBIDDEN = 403
    }
}
