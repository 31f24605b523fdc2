/*
 * Builds the application's services. Each provide method rejects null arguments through Kotlin's
 * Intrinsics checks, then constructs or fetches the result from them, and keeps no state between
 * calls. The provider classes in this package call these methods from their get(), so a wrapper
 * and the method it calls must agree on argument order and types. Several results feed other
 * methods here: MessageNotifier, Analytics and CrmChatNotifier are arguments of
 * provideSessionController, and SystemMessage and the blacklist SharedPreferences are arguments of
 * provideBlacklist.
 */
package app.di;

import app.audio.ResourceLoader;

import analytics.Analytics;
import analytics.Repository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.gateway.AccountRepository;
import account.auth.DefaultLoginService;
import account.auth.LoginService;
import app.bluetooth.BluetoothScoController;
import app.bluetooth.CallBridge;
import app.bluetooth.GsmUtil;
import app.bluetooth.SystemMessage;
import blacklist.BlacklistController;
import app.calllog.CallLogRepository;
import app.call2.IncomingCallHandler;
import app.call2.MediaManager;
import app.call2.MissedCallNotifier;
import app.chat.db.ChatStore;
import app.chat.db.CrmChatUserDao;
import config.RemoteConfigManager;
import app.contactsync.ContactsDataSource;
import app.crm2.CrmChatNotifier;
import app.messaging2.ApiGateway;
import app.messaging.tasks.MessageNotifier;
import app.network.chat.ChatApi;
import app.notification.NotificationHelper;
import app.permission.PermissionManager;
import app.push.PushMessageHandler;
import app.push.PushTokenManager;
import app.push.TokenManager;
import app.resources.ResourceProvider;

import com.google.gson.Gson;

import com.gartador.sip.core.service.SipServiceClient;

import settings.SettingsGateway;

import app.callsync.CallLogSync;

import app.connectivity.NetworkMonitor;

public final class AppModule {
    /**
     * Created once when the class loads; it has no members, so it carries no configuration.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Each call returns a new Analytics bound to the given context, so any sharing of one instance
     * has to come from the caller.
     */
    public final Analytics provideAnalytics(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new Analytics(context);
    }

    /**
     * Returns a new ResourceLoader built from the context on every call.
     */
    public final ResourceLoader provideResources(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ResourceLoader(context);
    }

    /**
     * Returns a BluetoothScoController that takes a PermissionManager, the type
     * providePermissionHolder produces; both arguments are null-checked before construction.
     */
    public final BluetoothScoController providePermissionDelegate(Context context, PermissionManager permissionHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        return new BluetoothScoController(context, permissionHolder);
    }

    /**
     * Builds the analytics Repository from four collaborators; the null checks run in parameter
     * order, so the first missing argument is the one reported.
     */
    public final Repository provideRepository(Context context, ApiGateway apiGateway, AccountRepository accountGateway, SettingsGateway settingsGateway) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiGateway, "apiGateway");
        Intrinsics.checkNotNullParameter(accountGateway, "accountGateway");
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        return new Repository(context, apiGateway, accountGateway, settingsGateway);
    }

    /**
     * Returns a CrmChatNotifier; the same type is a parameter of provideSessionController, so one
     * built here can feed push handling.
     */
    public final CrmChatNotifier provideCrmChatRepository(Context context, ResourceProvider resourceHelper, ChatStore crmChatDao, CrmChatUserDao crmChatUserDao) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resourceHelper, "resourceHelper");
        Intrinsics.checkNotNullParameter(crmChatDao, "crmChatDao");
        Intrinsics.checkNotNullParameter(crmChatUserDao, "crmChatUserDao");
        return new CrmChatNotifier(context, resourceHelper, crmChatDao, crmChatUserDao);
    }

    /**
     * Returns a CallBridge built from the context alone; SystemInfoProvider is the wrapper that
     * calls this.
     */
    public final CallBridge provideSystemInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new CallBridge(context);
    }

    /**
     * Returns a GsmUtil that combines the context with SettingsGateway.
     */
    public final GsmUtil provideSecureSettings(Context context, SettingsGateway settingsGateway) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        return new GsmUtil(context, settingsGateway);
    }

    /**
     * Returns a MessageNotifier; provideSessionController takes this type as its historyManager
     * argument.
     */
    public final MessageNotifier provideHistoryManager(Context context, ResourceProvider resourceHelper, ContactsDataSource dataSource) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resourceHelper, "resourceHelper");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        return new MessageNotifier(context, resourceHelper, dataSource);
    }

    /**
     * Declared to return the LoginService interface but always constructs DefaultLoginService, so
     * callers only see the interface and the implementation choice lives here.
     */
    public final LoginService provideCallManager(AccountRepository accountGateway, ApiGateway apiGateway, ResourceProvider resourceHelper, SipServiceClient phoneClient) {
        Intrinsics.checkNotNullParameter(accountGateway, "accountGateway");
        Intrinsics.checkNotNullParameter(apiGateway, "apiGateway");
        Intrinsics.checkNotNullParameter(resourceHelper, "resourceHelper");
        Intrinsics.checkNotNullParameter(phoneClient, "phoneClient");
        return new DefaultLoginService(accountGateway, apiGateway, resourceHelper, phoneClient);
    }

    /**
     * Returns a MediaManager built from the context alone.
     */
    public final MediaManager provideContacts(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new MediaManager(context);
    }

    /**
     * Returns a MissedCallNotifier, which needs both CallLogRepository and AccountRepository along
     * with the context, resources and contacts source.
     */
    public final MissedCallNotifier provideCallLogRepository(Context context, ResourceProvider resourceHelper, ContactsDataSource dataSource, CallLogRepository callLogGateway, AccountRepository accountGateway) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resourceHelper, "resourceHelper");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Intrinsics.checkNotNullParameter(callLogGateway, "callLogGateway");
        Intrinsics.checkNotNullParameter(accountGateway, "accountGateway");
        return new MissedCallNotifier(context, resourceHelper, dataSource, callLogGateway, accountGateway);
    }

    /**
     * Returns a new PermissionManager per call, so two calls give two independent managers unless
     * the caller shares one.
     */
    public final PermissionManager providePermissionHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new PermissionManager(context);
    }

    /**
     * Returns a NotificationHelper built from the context and ResourceProvider.
     */
    public final NotificationHelper provideNotificationHelper(Context context, ResourceProvider resourceHelper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resourceHelper, "resourceHelper");
        return new NotificationHelper(context, resourceHelper);
    }

    /**
     * Returns a BlacklistController. Its SharedPreferences argument is the type
     * provideBlacklistPrefs returns, and its SystemMessage is the type provideSystemMessages
     * returns.
     */
    public final BlacklistController provideBlacklist(AccountRepository accountGateway, SharedPreferences prefsBlacklist, ApiGateway apiGateway, SystemMessage systemMessage) {
        Intrinsics.checkNotNullParameter(accountGateway, "accountGateway");
        Intrinsics.checkNotNullParameter(prefsBlacklist, "prefsBlacklist");
        Intrinsics.checkNotNullParameter(apiGateway, "apiGateway");
        Intrinsics.checkNotNullParameter(systemMessage, "systemMessage");
        return new BlacklistController(accountGateway, prefsBlacklist, apiGateway, systemMessage);
    }

    /**
     * Returns a RemoteConfigManager that depends only on SettingsGateway and needs no Context.
     */
    public final RemoteConfigManager provideAudioSettings(SettingsGateway settingsGateway) {
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        return new RemoteConfigManager(settingsGateway);
    }

    /**
     * Returns a PushMessageHandler wired to nine collaborators. All nine are null-checked before
     * construction, so a missing binding fails here rather than inside the handler.
     */
    public final PushMessageHandler provideSessionController(IncomingCallHandler incomingCallHandler, TokenManager tokenManager, MessageNotifier historyManager, Analytics analytics, SettingsGateway settingsGateway, SipServiceClient phoneClient, ChatApi crmChatGateway, CrmChatNotifier crmChatNotificationManager, Gson gson) {
        Intrinsics.checkNotNullParameter(incomingCallHandler, "incomingCallHandler");
        Intrinsics.checkNotNullParameter(tokenManager, "tokenManager");
        Intrinsics.checkNotNullParameter(historyManager, "historyManager");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        Intrinsics.checkNotNullParameter(phoneClient, "phoneClient");
        Intrinsics.checkNotNullParameter(crmChatGateway, "crmChatGateway");
        Intrinsics.checkNotNullParameter(crmChatNotificationManager, "crmChatNotificationManager");
        Intrinsics.checkNotNullParameter(gson, "gson");
        return new PushMessageHandler(incomingCallHandler, tokenManager, historyManager, analytics, settingsGateway, phoneClient, crmChatGateway, crmChatNotificationManager, gson);
    }

    /**
     * Returns a CallLogSync built from settings, the call-log repository and an Analytics
     * instance.
     */
    public final CallLogSync provideCallLogSync(SettingsGateway settingsGateway, CallLogRepository callLogGateway, Analytics analyticsController) {
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        Intrinsics.checkNotNullParameter(callLogGateway, "callLogGateway");
        Intrinsics.checkNotNullParameter(analyticsController, "analyticsController");
        return new CallLogSync(settingsGateway, callLogGateway, analyticsController);
    }

    /**
     * Returns a NetworkMonitor built from the context alone.
     */
    public final NetworkMonitor provideNetworkMonitor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new NetworkMonitor(context);
    }

    /**
     * Returns a SystemMessage, the type provideBlacklist takes.
     */
    public final SystemMessage provideSystemMessages(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new SystemMessage(context);
    }

    /**
     * Declared as PushTokenManager but constructs TokenManager, the type provideSessionController
     * accepts. The CompositeDisposable is passed in, not created here.
     */
    public final PushTokenManager provideTokenManager(Context context, AccountRepository accountGateway, io.reactivex.rxjava3.disposables.CompositeDisposable disposables) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountGateway, "accountGateway");
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        return new TokenManager(context, accountGateway, disposables);
    }

    /**
     * Opens the preferences file named blacklist_prefs in mode 0, Android's MODE_PRIVATE. Android
     * hands back the same SharedPreferences object for one name within a process, so repeated
     * calls share state.
     */
    public final SharedPreferences provideBlacklistPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("blacklist_prefs", 0);
        // Checks the platform return value, which Java code can't prove non-null, before it leaves
        // as a non-null type.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }

    /**
     * Empty companion. The constructor taking DefaultConstructorMarker only delegates to the
     * no-argument one, which lets the static field be created with a null marker.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
