/*
 * Supplies the messaging layer's objects: three private SharedPreferences files, the HTTP-backed
 * ApiGateway, and the services, storage, file-cache and message repositories built on top of it.
 * Only provideApiGateway takes the network collaborators. The four repository providers each
 * receive an ApiGateway as a parameter, so the gateway is built first and shared through the
 * factories that call these methods. The gateway and repository providers construct a new object
 * on every call, and the module keeps no state of its own.
 */
package app.messaging2;

import app.account.gateway.AccountRepository;
import analytics.Analytics;
import services.AccountServicesGateway;
import app.messaging.MessageFlows;
import app.notification.NotificationHelper;
import app.push.PushTokenManager;
import settings.SettingsGateway;

import android.content.Context;
import android.content.SharedPreferences;

import config.RemoteConfigManager;

import dagger.Lazy;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatModule {
    public static final Companion Companion = new Companion(null);

    public final SharedPreferences provideAuthPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone; renaming it would
        // leave previously saved values behind in the old file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("auth_prefs", 0);
        return sharedPreferences;
    }

    /**
     * A separate file from auth_prefs; the two are injected side by side into the gateway.
     */
    public final SharedPreferences provideLoginPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_prefs", 0);
        return sharedPreferences;
    }

    public final SharedPreferences provideMessagingPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("messaging_prefs", 0);
        return sharedPreferences;
    }

    /**
     * Passes all ten collaborators straight into HttpApiGateway in the same order it receives
     * them.
     */
    public final ApiGateway provideApiGateway(Context context, Lazy api, SharedPreferences prefsAuth, SharedPreferences prefsLogin, PushTokenManager tokenManager, Analytics analyticsController, SettingsGateway settings, RemoteConfigManager remoteConfigController, AccountRepository accountGateway, NotificationHelper profileNotificationManager) {
        return new HttpApiGateway(context, api, prefsAuth, prefsLogin, tokenManager, analyticsController, settings, remoteConfigController, accountGateway, profileNotificationManager);
    }

    public final AccountServicesGateway provideChatRepository(ApiGateway api) {
        return new AccountServicesGateway(api);
    }

    public final StorageRepository provideFileGateway(Context context, ApiGateway api) {
        return new FileGateway(context, api);
    }

    /**
     * Binds ChatInteractor to FileCache, which uses the gateway to fetch chat files and the
     * account repository to find the account a download runs under.
     */
    public final ChatInteractor provideFileCache(Context context, ApiGateway api, AccountRepository accountGateway) {
        return new FileCache(context, api, accountGateway);
    }

    /**
     * Empty holder with no members; the constructor taking DefaultConstructorMarker only delegates
     * to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public final MessageRepository provideMessagingStore(ApiGateway api, MessageFlows messagingDbGateway, SharedPreferences sharedPreferences) {
        return new MessageRepositoryImpl(api, messagingDbGateway, sharedPreferences);
    }
}
