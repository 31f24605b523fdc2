/*
 * Builds the ApiGateway binding for the dependency-injection graph from the module and ten
 * providers, delegating construction to ChatModule.provideApiGateway. The constructor and create
 * only store providers; nothing is resolved until get() runs. get() pulls a current value from
 * each provider, wraps the api provider in a Lazy, and passes everything to the module in a fixed
 * order. provideApiGateway always constructs a new HttpApiGateway, so every get() returns a fresh
 * gateway unless a caller keeps the first one.
 */
package app.messaging2;

import app.account.gateway.AccountRepository;
import analytics.Analytics;
import app.notification.NotificationHelper;
import settings.SettingsGateway;

import app.push.PushTokenManager;


import android.content.Context;
import android.content.SharedPreferences;

import config.RemoteConfigManager;

import dagger.Lazy;
import app.di.scope.DoubleCheck;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class ApiGatewayFactory implements BindingProvider {
    public final Provider<Analytics> analyticsProvider;
    public final Provider<AccountRepository> accountGatewayProvider;
    /**
     * Left untyped, unlike the other providers; get() never calls it directly but hands it to
     * DoubleCheck.lazy, so the api dependency reaches the gateway as a dagger.Lazy instead of
     * being resolved here.
     */
    public final Provider apiProvider;
    public final Provider<Context> contextProvider;
    public final ChatModule module;
    /**
     * prefsAuthProvider and prefsLoginProvider share a type, so swapping them anywhere along the
     * argument chain still compiles but gives the gateway the wrong preferences file.
     */
    public final Provider<SharedPreferences> prefsAuthProvider;
    public final Provider<SharedPreferences> prefsLoginProvider;
    public final Provider<RemoteConfigManager> remoteConfigProvider;
    public final Provider<NotificationHelper> profileNotificationProvider;
    public final Provider<SettingsGateway> settingsProvider;
    public final Provider<PushTokenManager> tokenManagerProvider;

    /**
     * Parameter order here differs from the field order above; create and the callers of this
     * constructor must pass arguments in this order.
     */
    public ApiGatewayFactory(ChatModule module, Provider<Context> contextProvider, Provider apiProvider, Provider<SharedPreferences> prefsAuthProvider, Provider<SharedPreferences> prefsLoginProvider, Provider<PushTokenManager> tokenManagerProvider, Provider<Analytics> analyticsProvider, Provider<SettingsGateway> settingsProvider, Provider<RemoteConfigManager> remoteConfigProvider, Provider<AccountRepository> accountGatewayProvider, Provider<NotificationHelper> profileNotificationProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.prefsAuthProvider = prefsAuthProvider;
        this.prefsLoginProvider = prefsLoginProvider;
        this.tokenManagerProvider = tokenManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.accountGatewayProvider = accountGatewayProvider;
        this.profileNotificationProvider = profileNotificationProvider;
    }

    public static ApiGatewayFactory create(ChatModule module, Provider<Context> contextProvider, Provider apiProvider, Provider<SharedPreferences> prefsAuthProvider, Provider<SharedPreferences> prefsLoginProvider, Provider<PushTokenManager> tokenManagerProvider, Provider<Analytics> analyticsProvider, Provider<SettingsGateway> settingsProvider, Provider<RemoteConfigManager> remoteConfigProvider, Provider<AccountRepository> accountGatewayProvider, Provider<NotificationHelper> profileNotificationProvider) {
        return new ApiGatewayFactory(module, contextProvider, apiProvider, prefsAuthProvider, prefsLoginProvider, tokenManagerProvider, analyticsProvider, settingsProvider, remoteConfigProvider, accountGatewayProvider, profileNotificationProvider);
    }

    /**
     * Static entry point for values already resolved: calls the module, then routes the result
     * through Preconditions.checkNotNullFromProvides before casting it to ApiGateway.
     */
    public static ApiGateway proxyProvideApiGateway(ChatModule instance, Context context, Lazy api, SharedPreferences prefsAuth, SharedPreferences prefsLogin, PushTokenManager tokenManager, Analytics analyticsController, SettingsGateway settings, RemoteConfigManager remoteConfigController, AccountRepository accountGateway, NotificationHelper profileNotificationManager) {
        return (ApiGateway) Preconditions.checkNotNullFromProvides(instance.provideApiGateway(context, api, prefsAuth, prefsLogin, tokenManager, analyticsController, settings, remoteConfigController, accountGateway, profileNotificationManager));
    }

    @Override
    public ApiGateway get() {
        // Every provider is queried on each call, so the gateway receives whatever instances those
        // providers return at that moment.
        return proxyProvideApiGateway(this.module, this.contextProvider.get(), DoubleCheck.lazy(this.apiProvider), this.prefsAuthProvider.get(), this.prefsLoginProvider.get(), this.tokenManagerProvider.get(), this.analyticsProvider.get(), this.settingsProvider.get(), this.remoteConfigProvider.get(), this.accountGatewayProvider.get(), this.profileNotificationProvider.get());
    }
}
