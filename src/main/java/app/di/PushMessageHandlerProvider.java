/*
 * Wires the PushMessageHandler from nine dependencies: the incoming-call handler, the
 * TokenManager, the MessageNotifier, Analytics, the SettingsGateway, the SipServiceClient, the
 * ChatApi, the CrmChatNotifier and Gson. The constructor and create only store their providers.
 * get() resolves all nine in field declaration order and passes them to
 * AppModule.provideSessionController, checking the result with
 * Preconditions.checkNotNullFromProvides. There is no static provide method, so that check is
 * reached only through get().
 */
package app.di;

import analytics.Analytics;
import app.call2.IncomingCallHandler;
import app.crm2.CrmChatNotifier;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.messaging.tasks.MessageNotifier;
import app.network.chat.ChatApi;
import app.push.PushMessageHandler;
import app.push.TokenManager;
import com.gartador.sip.core.service.SipServiceClient;
import com.google.gson.Gson;
import settings.SettingsGateway;

/**
 * Supplies the PushMessageHandler built by AppModule.provideSessionController.
 */
public final class PushMessageHandlerProvider implements BindingProvider {
    public final AppModule module;
    public final Provider incomingCallHandlerProvider;
    public final Provider tokenManagerProvider;
    /**
     * Yields a MessageNotifier, which get() casts and passes as the third argument.
     */
    public final Provider historyManagerProvider;
    public final Provider analyticsProvider;
    public final Provider settingsGatewayProvider;
    public final Provider phoneClientProvider;
    /**
     * Yields the ChatApi passed to the module as its seventh argument.
     */
    public final Provider crmChatGatewayProvider;
    /**
     * Yields the CrmChatNotifier passed to the module.
     */
    public final Provider crmChatNotificationManagerProvider;
    /**
     * Supplies the Gson instance, passed as the last argument.
     */
    public final Provider gsonProvider;

    public PushMessageHandlerProvider(AppModule module, Provider incomingCallHandlerProvider, Provider tokenManagerProvider, Provider historyManagerProvider, Provider analyticsProvider, Provider settingsGatewayProvider, Provider phoneClientProvider, Provider crmChatGatewayProvider, Provider crmChatNotificationManagerProvider, Provider gsonProvider) {
        this.module = module;
        this.incomingCallHandlerProvider = incomingCallHandlerProvider;
        this.tokenManagerProvider = tokenManagerProvider;
        this.historyManagerProvider = historyManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsGatewayProvider = settingsGatewayProvider;
        this.phoneClientProvider = phoneClientProvider;
        this.crmChatGatewayProvider = crmChatGatewayProvider;
        this.crmChatNotificationManagerProvider = crmChatNotificationManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PushMessageHandlerProvider create(AppModule module, Provider incomingCallHandlerProvider, Provider tokenManagerProvider, Provider historyManagerProvider, Provider analyticsProvider, Provider settingsGatewayProvider, Provider phoneClientProvider, Provider crmChatGatewayProvider, Provider crmChatNotificationManagerProvider, Provider gsonProvider) {
        return new PushMessageHandlerProvider(module, incomingCallHandlerProvider, tokenManagerProvider, historyManagerProvider, analyticsProvider, settingsGatewayProvider, phoneClientProvider, crmChatGatewayProvider, crmChatNotificationManagerProvider, gsonProvider);
    }

    @Override
    public PushMessageHandler get() {
        // Because arguments are evaluated left to right, a provider that throws stops resolution
        // of those after it. The module is called only once all nine casts succeed, and a wrong
        // type fails with ClassCastException at its cast.
        return Preconditions.checkNotNullFromProvides(module.provideSessionController((IncomingCallHandler) incomingCallHandlerProvider.get(), (TokenManager) tokenManagerProvider.get(), (MessageNotifier) historyManagerProvider.get(), (Analytics) analyticsProvider.get(), (SettingsGateway) settingsGatewayProvider.get(), (SipServiceClient) phoneClientProvider.get(), (ChatApi) crmChatGatewayProvider.get(), (CrmChatNotifier) crmChatNotificationManagerProvider.get(), (Gson) gsonProvider.get()));
    }
}
