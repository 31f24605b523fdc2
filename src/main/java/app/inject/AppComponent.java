/*
 * Builds the application's dependency graph and hands its objects to screens, presenters, services
 * and background tasks. AppComponent.builder() collects six modules, and build() requires the app
 * and data modules, defaults the other four and passes all six to AppComponentImpl. That
 * constructor assigns one provider field per binding in four init steps, and each step reads
 * providers assigned by the steps before it. After construction, most inject methods of
 * InjectionComponent forward to a populate method that takes objects from those provider fields
 * and writes them into the target through static injector setters, while two provide methods
 * return graph objects directly. Providers wrapped in DoubleCheck hand out one shared object,
 * whereas rxSchedulersProvider is left unwrapped and yields a new CompositeDisposable per request.
 */
package app.inject;

import android.content.ClipboardManager;
import android.content.Context;

import account.auth.LoginService;
import app.account.gateway.AccountRepository;
import analytics.Analytics;
import analytics.Repository;
import app.api.ApiModule;
import app.api.ApiServiceFactory;
import api.BalancePresenter;
import app.api.BalanceSubscriberFactory;
import app.api.ConnectivityFactory;
import app.api.CookieInterceptorFactory;
import app.api.HeaderInterceptorFactory;
import app.api.OkHttpClientFactory;
import app.audio.ResourceLoader;
import adapters.ContactsAdapter;
import app.bluetooth.BluetoothScoController;
import app.bluetooth.CallBridge;
import app.bluetooth.GsmUtil;
import app.bluetooth.PreferenceStore;
import app.bluetooth.PreferenceStoreInjector;
import app.bluetooth.SystemMessage;
import app.call.CallStateMonitor;
import app.call.CallStateMonitorInjector;
import app.call.conference.ConferenceSearchPresenterInjector;
import app.call2.MediaManager;
import app.call2.MediaManagerInjector;
import app.call2.MissedCallNotifier;
import app.call2.PhoneServiceInjector;
import app.call2.ServiceBinderInjector;
import app.calllog.CallLogRepository;
import app.card.CardPresenterBinder;
import app.card.contact.ContactCardPresenterInjector;
import contactcard.ContactsCardGateway;
import chat.crmchat.view.CrmChatPresenterInjector;
import app.comments.CommentsPresenterInjector;
import app.network.chat.ChatApi;
import app.contacts.ContactsTabFragmentInjector;
import app.contacts.ContactsTabPresenterInjector;
import app.contacts.comments.ContactCommentsPresenterInjector;
import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsSyncHelper;
import image.cache.BitmapStore;
import app.crm.CrmRepository;
import app.crm.chatpicker.CrmChatPickerPresenterInjector;
import app.crm.injection.CrmChatNameFragmentInjector;
import app.crm.injection.CrmChatNamePresenterInjector;
import app.members.mvp.PresenterFieldInjector;
import Ca.CrmChatUserPickerInjector;
import app.crm2.CrmContactsController;
import app.crm2.CrmChatNotifier;
import app.data.di.AccountDaoFactory;
import app.data.di.AccountRepositoryFactory;
import app.data.di.CommentAuthorDaoFactory;
import app.data.di.CommentDaoFactory;
import app.data.di.CommentFileDaoFactory;
import app.data.di.CommentReactionDaoFactory;
import app.data.di.CommentReplyDaoFactory;
import app.data.di.CommentsRepositoryFactory;
import app.data.di.ContactDaoFactory;
import app.data.di.ContactGatewayFactory;
import app.data.di.ContactNumberDaoFactory;
import app.data.di.ContactNumberGatewayFactory;
import app.data.di.ContactsCardGatewayFactory;
import app.data.di.ContactsDataSourceFactory;
import app.data.di.ContactsProviderFactory;
import app.data.di.ContactsSyncHelperFactory;
import app.data.di.CountryCodesFactory;
import app.data.di.CrmCallNotifierFactory;
import app.data.di.CrmChatDaoFactory;
import app.data.di.CrmChatMessageDaoFactory;
import app.data.di.CrmCustomerDaoFactory;
import app.data.di.CrmRepositoryFactory;
import app.data.di.DataPrefsFactory;
import app.data.di.DialogDaoFactory;
import app.data.di.DialogsRepositoryFactory;
import app.data.di.MessagingDaoFactory;
import app.data.di.CallDaoFactory;
import app.data.di.RecentCallsGatewayFactory;
import app.data.di.SettingsPrefsFactory;
import app.data.di.SipSettingsFactory;
import app.data.di.StorageFactory;
import app.di.AnalyticsProvider;
import app.di.ResourcesProvider;
import app.di.BluetoothScoControllerProvider;
import app.di.SystemInfoProvider;
import app.di.NotificationHelperProvider;
import app.di.RepositoryProvider;
import app.di.CrmChatServiceProvider;
import app.di.GsmUtilProvider;
import app.di.RemoteConfigProvider;
import app.di.LoginServiceProvider;
import app.di.MediaManagerProvider;
import app.di.MessageNotifierProvider;
import app.di.MissedCallNotifierProvider;
import app.di.PermissionManagerProvider;
import app.di.PushMessageHandlerProvider;
import app.di.PushTokenManagerProvider;
import app.di.RateAppManagerProvider;
import app.di.RecordingsRepositoryProvider;
import app.di.SharedPreferencesProvider;
import app.di.SyncSchedulerProvider;
import app.di.SystemInfoProvider;
import app.di.SystemMessageProvider;
import accounts.selector.AccountSelectorDialogFragment;
import app.dialog.PhoneNumberDialogInjector;
import dtmf.DtmfPresenterInjector;
import deeplink.TelephonyAdapter;
import config.RemoteConfigManager;
import app.login.LoginPresenterInjector;
import analytics.AnalyticsTracker;
import app.login.check.LoginForgotCheckPresenterInjector;
import app.login.create.LoginCreatePresenterInjector;
import app.login.forgot.LoginForgotPresenterInjector;
import app.login.look.LoginLookTabsPresenterInjector;
import app.login.look.login.LoginWhereToLookPresenterInjector;
import app.login.look.qr.LoginLookQrPresenterInjector;
import app.login.scanner.LoginScannerFragmentInjector;
import app.login.scanner.LoginScannerPresenterInjector;
import app.login.splash.LoginSplashPresenterInjector;
import app.login.welcome.LoginWelcomePresenterInjector;
import messaging.MessagingTabPresenterInjector;
import chat.ChatPresenterInjector;
import app.messaging.MessageFlows;
import app.messaging.tasks.InsertPushTaskInjector;
import app.messaging.tasks.MessageNotifier;
import app.messaging.tasks.RefreshHistoryTaskInjector;
import app.messaging.ui.MessagingActivityInjector;
import app.messaging.ui.MessagingPresenterInjector;
import app.messaging2.ApiGateway;
import app.messaging2.ApiGatewayFactory;
import app.messaging2.AuthPrefsFactory;
import app.messaging2.ChatInteractor;
import app.messaging2.FileGatewayFactory;
import app.messaging2.ChatModule;
import app.messaging2.MessagingPrefsFactory;
import app.messaging2.LoginPrefsFactory;
import app.messaging2.MessageRepository;
import app.messaging2.MessageRepositoryFactory;
import app.messaging2.ChatRepositoryFactory;
import app.messaging2.StorageRepository;
import app.messaging2.FileCacheFactory;
import com.github.terrakok.cicerone.NavigatorHolder;
import navigation.Router;
import network.Connectivity;
import app.permission.PermissionManager;
import app.player.view.PlayerDialogPresenterInjector;
import services.AccountServicesGateway;
import app.push.PushMessageHandler;
import app.push.PushTokenManager;
import app.push.TokenManager;
import app.push.SendTokenTaskFields;
import app.push.fcm.FCMServiceInjector;
import app.callsync.CallLogSync;
import app.recents.FragmentFieldSetters;
import app.recents.PresenterFieldSetters;
import blacklist.BlacklistController;
import app.resources.ResourceProvider_Factory;
import app.resources.ResourceProvider;
import app.resources.ResourceProviderFactory;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.search.view.SearchPresenterInjector;
import app.settings.SettingsTabPresenterBinder;
import app.settings.about.AboutPresenterInjector;
import app.settings.about.content.AboutContentPresenterInjector;
import app.settings.android.AndroidPresenterInjector;
import app.settings.android.content.AndroidContentFragmentInjector;
import app.settings.android.content.AndroidContentPresenterInjector;
import app.settings.codecs.CodecsPresenterInjector;
import app.settings.codecs.content.CodecsContentPresenterInjector;
import app.settings.connection.ConnPresenterInjector;
import app.settings.connection.content.ConnContentPresenterInjector;
import app.settings.developer.DevSettingsPresenterInjector;
import ui.devsettings.DevSettingsInjector;
import app.settings.profiles.ApiConfig;
import app.settings.profiles.ProfilesPresenterInjector;
import callforward.ProfileCallForwardInjector;
import app.settings.profiles.create.ProfileCreateFragmentInjector;
import app.settings.profiles.create.ProfileCreatePresenterInjector;
import app.settings.profiles.list.ProfilesListPresenterInjector;
import app.settings.ringtone.RingtonePresenterInjector;
import settings.SettingsGateway;
import app.call.CallActivityInjector;
import app.call.CallPresenterInjector;
import app.sip.call.PhoneController;
import app.sip.call.PhoneControllerInjector;
import app.sip.home.SipHomeInjector;
import app.sip.home.SipHomePresenterInjector;
import app.start.StartPresenterInjector;
import app.permission.mvp.PermissionPresenterBinder;
import app.start.integration.StartIntegrationFragmentInjector;
import app.start.integration.StartIntegrationPresenterInjector;
import app.start.permissions.StartPermissionsFragmentInjector;
import app.start.permissions.StartPermissionsPresenterInjector;
import app.connectivity.NetworkMonitor;
import app.system.SyncTaskInjector;
import app.theme.attrs.ZAppWiring;
import app.transfer.TransferPresenterBindingsKt;
import app.ui.base.BaseActivity;
import app.ui.base.BaseActivityInjector;
import ui.call.content.CallContentPresenterFields;
import ui.dialpad.DialpadTabFragmentInjector;
import ui.dialpad.DialpadTabPresenterInjector;
import ui.ringtone.RingtoneContentFragmentInjector;
import ui.ringtone.RingtoneContentPresenterInjector;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.messaging.InsertPushTask;
import com.gartador.sip.core.messaging.RefreshHistoryTask;
import com.gartador.sip.core.push.SendTokenTask;
import com.gartador.sip.core.push.fcm.FCMService;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.core.service.PhoneClientConnectionManager;
import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.core.service.SipServiceClient;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import analytics.Analytics;
import com.gartador.sip.core.sync.AuthenticationService;
import com.gartador.sip.core.sync.AuthenticatorMembersInjector;
import com.gartador.sip.core.sync.SyncTask;
import com.gartador.sip.data.DataModule;
import com.gartador.sip.ui.SipHome;
import com.gartador.sip.ui.SipHomePresenter;
import com.gartador.sip.ui.screen.call.CallActivity;
import com.gartador.sip.ui.screen.call.CallNotification;
import com.gartador.sip.ui.screen.call.CallPresenter;
import com.gartador.sip.ui.screen.call.conference.ConferenceSearchPresenter;
import com.gartador.sip.ui.screen.call.content.CallContentPresenter;
import com.gartador.sip.ui.screen.call.dtmf.DtmfPresenter;
import com.gartador.sip.ui.screen.call.transfer.TransferPresenter;
import com.gartador.sip.ui.screen.card.CardActivity;
import com.gartador.sip.ui.screen.card.CardPresenter;
import com.gartador.sip.ui.screen.card.contact.ContactCardPresenter;
import com.gartador.sip.ui.screen.card.contact.player.PlayerDialogPresenter;
import com.gartador.sip.ui.screen.comments.CommentsActivity;
import com.gartador.sip.ui.screen.comments.CommentsPresenter;
import com.gartador.sip.ui.screen.comments.comments.ContactCommentsPresenter;
import com.gartador.sip.ui.screen.login.LoginActivity;
import com.gartador.sip.ui.screen.login.LoginPresenter;
import com.gartador.sip.ui.screen.login.check.LoginForgotCheckPresenter;
import com.gartador.sip.ui.screen.login.create.LoginCreatePresenter;
import com.gartador.sip.ui.screen.login.forgot.LoginForgotPresenter;
import com.gartador.sip.ui.screen.login.look.LoginLookTabsPresenter;
import com.gartador.sip.ui.screen.login.look.login.LoginWhereToLookPresenter;
import com.gartador.sip.ui.screen.login.look.qr.LoginLookQrPresenter;
import com.gartador.sip.ui.screen.login.scanner.LoginScannerFragment;
import com.gartador.sip.ui.screen.login.scanner.LoginScannerPresenter;
import com.gartador.sip.ui.screen.login.splash.LoginSplashPresenter;
import com.gartador.sip.ui.screen.login.welcome.LoginWelcomePresenter;
import com.gartador.sip.ui.screen.messaging.MessagingActivity;
import com.gartador.sip.ui.screen.messaging.MessagingPresenter;
import com.gartador.sip.ui.screen.messaging.chat.ChatPresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.CrmChatPresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.chatpicker.CrmChatPickerPresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.managemembers.ManageMembersPresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.newchat.CrmChatNameFragment;
import com.gartador.sip.ui.screen.messaging.crmchat.newchat.CrmChatNamePresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.userpicker.CrmChatUserPickerPresenter;
import com.gartador.sip.ui.screen.messaging.search.SearchPresenter;
import com.gartador.sip.ui.screen.settings.about.AboutActivity;
import com.gartador.sip.ui.screen.settings.about.AboutPresenter;
import com.gartador.sip.ui.screen.settings.about.content.AboutContentPresenter;
import com.gartador.sip.ui.screen.settings.android.AndroidActivity;
import com.gartador.sip.ui.screen.settings.android.AndroidPresenter;
import com.gartador.sip.ui.screen.settings.android.content.AndroidContentFragment;
import com.gartador.sip.ui.screen.settings.android.content.AndroidContentPresenter;
import com.gartador.sip.ui.screen.settings.codecs.CodecsActivity;
import com.gartador.sip.ui.screen.settings.codecs.CodecsPresenter;
import com.gartador.sip.ui.screen.settings.codecs.content.CodecsContentPresenter;
import com.gartador.sip.ui.screen.settings.connection.ConnActivity;
import com.gartador.sip.ui.screen.settings.connection.ConnPresenter;
import com.gartador.sip.ui.screen.settings.connection.content.ConnContentPresenter;
import com.gartador.sip.ui.screen.settings.developer.DevSettingsActivity;
import com.gartador.sip.ui.screen.settings.developer.DevSettingsPresenter;
import com.gartador.sip.ui.screen.settings.developer.content.DevSettingsContentPresenter;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesActivity;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesPresenter;
import com.gartador.sip.ui.screen.settings.profiles.callforward.ProfileCallForwardPresenter;
import com.gartador.sip.ui.screen.settings.profiles.create.ProfileCreateFragment;
import com.gartador.sip.ui.screen.settings.profiles.create.ProfileCreatePresenter;
import com.gartador.sip.ui.screen.settings.profiles.list.ProfilesListPresenter;
import com.gartador.sip.ui.screen.settings.ringtone.RingtoneActivity;
import com.gartador.sip.ui.screen.settings.ringtone.RingtonePresenter;
import com.gartador.sip.ui.screen.settings.ringtone.content.RingtoneContentFragment;
import com.gartador.sip.ui.screen.settings.ringtone.content.RingtoneContentPresenter;
import com.gartador.sip.ui.screen.start.StartActivity;
import com.gartador.sip.ui.screen.start.StartPresenter;
import com.gartador.sip.ui.screen.start.fullscreen.FullscreenPermissionPresenter;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationFragment;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationPresenter;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsFragment;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsPresenter;
import com.gartador.sip.ui.screen.tab.contacts.ContactsTabFragment;
import com.gartador.sip.ui.screen.tab.contacts.ContactsTabPresenter;
import com.gartador.sip.ui.screen.tab.dialpad.DialpadTabFragment;
import com.gartador.sip.ui.screen.tab.dialpad.DialpadTabPresenter;
import com.gartador.sip.ui.screen.tab.messaging.MessagingTabFragment;
import com.gartador.sip.ui.screen.tab.messaging.MessagingTabPresenter;
import com.gartador.sip.ui.screen.tab.recents.RecentsTabFragment;
import com.gartador.sip.ui.screen.tab.recents.RecentsTabPresenter;
import com.gartador.sip.ui.screen.tab.settings.SettingsTabPresenter;

import app.di.scope.DoubleCheck;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.di.scope.SetFactory;

/**
 * Dagger component: wires the application modules and injects dependencies into screens, presenters and services.
 */
public abstract class AppComponent {
    /**
     * Returns a fresh Builder on every call, and no builder state is static. Two builders
     * therefore produce two independent AppComponentImpl graphs, each with its own provider fields
     * and its own shared instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the six modules before the graph exists. Only appModule and dataSource have setter
     * methods. The other four fields are public and start null, and build fills any of them still
     * null with a new default instance, so a caller can replace a default by assigning the field
     * directly before build.
     */
    public static final class Builder {
        /**
         * Required, and checked first in build. The context, core service, router, navigation
         * holder, clipboard, call engine, phone controller and call state monitor providers all
         * take this module.
         */
        public AppModule appModule;
        /**
         * Feeds only resourceProviderProvider, through ResourceProvider_Factory together with the
         * context provider.
         */
        public ResourceProviderFactory sipModule;
        /**
         * Feeds the header and cookie interceptors, the OkHttp client, connectivity, the API
         * service and the balance subscriber providers.
         */
        public ApiModule networkModule;
        /**
         * Feeds the auth and login prefs, the API gateway, messaging prefs, message repository,
         * profiles gateway, storage repository and chat interactor providers.
         */
        public ChatModule storageModule;
        /**
         * A different class from the AppModule field above that shares its simple name, hence the
         * fully qualified type. It supplies analytics, permissions, push tokens, notifiers, media,
         * Bluetooth and several other providers.
         */
        public app.di.AppModule ioModule;
        /**
         * Required like appModule, and it has no default. Every DAO, the gateways built on them
         * and the data and settings prefs come from this module.
         */
        public DataModule dataSource;

        /**
         * Passes the value through Preconditions.checkNotNull before storing it and returns this,
         * so calls can be chained as builder().appModule(a).dataModule(d).build().
         */
        public Builder appModule(AppModule value) {
            appModule = Preconditions.checkNotNull(value);
            return this;
        }

        /**
         * Checks run in a fixed order: appModule first, then each optional module is defaulted,
         * then dataSource is checked, and only then is the graph constructed. For example,
         * builder().appModule(a).dataModule(d).build() yields a graph whose four other modules are
         * new default instances. The result is typed as the InjectionComponent interface rather
         * than the implementation.
         */
        public InjectionComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Each default is created only when its field is still null, so a module assigned
            // directly to the public field before build is kept rather than overwritten.
            if (sipModule == null) {
                sipModule = new ResourceProviderFactory();
            }
            if (networkModule == null) {
                networkModule = new ApiModule();
            }
            if (storageModule == null) {
                storageModule = new ChatModule();
            }
            if (ioModule == null) {
                ioModule = new app.di.AppModule();
            }
            // The data module is checked here, after the defaults, because it has no default of
            // its own. It must have been supplied through dataModule before build.
            Preconditions.checkBuilderRequirement(dataSource, DataModule.class);
            // The six constructor parameters all have different types, including the two AppModule
            // classes from different packages, so passing them in a swapped order would not
            // compile.
            return new AppComponentImpl(appModule, sipModule, networkModule, storageModule, ioModule, dataSource);
        }

        /**
         * Same pattern as appModule: checkNotNull on the value, store it, return this for
         * chaining.
         */
        public Builder dataModule(DataModule value) {
            dataSource = Preconditions.checkNotNull(value);
            return this;
        }

        /**
         * Public no-argument constructor, the one builder() calls; it sets nothing, so every
         * module field starts null.
         */
        public Builder() {
        }
    }

    /**
     * Holds one raw Provider field per binding. Each get() therefore returns Object and is cast at
     * the use site, so a provider whose object is not of the cast type fails with
     * ClassCastException only when that populate method runs, not at compile time. The fields are
     * non-final because the init helper methods assign them, and Java allows a final field to be
     * assigned only in a constructor or an initializer.
     */
    public static final class AppComponentImpl implements InjectionComponent {
        /**
         * Built first from the app module; almost every other factory in the graph receives this
         * provider.
         */
        public Provider contextProvider;
        public Provider dataPrefsProvider;
        /**
         * Source for every DAO provider (account, contact, number, comments, CRM, messaging,
         * dialog, call); nothing else reads it.
         */
        public Provider storageProvider;
        public Provider accountDaoProvider;
        /**
         * Cast to SipServiceClient wherever it is injected. The account repository also receives
         * this provider when it is built, so the presenters and the account repository share one
         * client.
         */
        public Provider coreServiceProvider;
        public Provider accountRepositoryProvider;
        /**
         * Left unwrapped by DoubleCheck, unlike almost every other provider field, so each get
         * yields a separate CompositeDisposable.
         */
        public Provider rxSchedulersProvider;
        /**
         * Shared by the phone controller, which reads it at injection, and the incoming call
         * handler, which receives it at construction.
         */
        public Provider callBridgeProvider;
        /**
         * One object cast to PushTokenManager in most places and to TokenManager in
         * populateSipHomePresenter, so it has to satisfy both types.
         */
        public Provider pushTokenManagerProvider;
        public Provider resourceProviderProvider;
        public Provider permissionManagerProvider;
        public Provider contactDaoProvider;
        public Provider contactGatewayProvider;
        public Provider contactNumberDaoProvider;
        public Provider contactNumberGatewayProvider;
        public Provider settingsPrefsProvider;
        public Provider sipSettingsProvider;
        public Provider commentDaoProvider;
        public Provider commentFileDaoProvider;
        public Provider commentAuthorDaoProvider;
        public Provider commentReplyDaoProvider;
        public Provider commentReactionDaoProvider;
        public Provider commentsRepositoryProvider;
        /**
         * Consumed only by ContactsDataSourceFactory; no presenter reads device contacts directly.
         */
        public Provider deviceContactsProvider;
        public Provider headerInterceptorProvider;
        public Provider cookieInterceptorProvider;
        /**
         * Built by interceptorSetFactory as a SetFactory without a DoubleCheck wrapper; its only
         * consumer is the OkHttp client factory.
         */
        public Provider setOfInterceptorProvider;
        /**
         * Read only by ApiGatewayFactory, so network calls from presenters go through the API
         * gateway and never through the client itself.
         */
        public Provider okHttpClientProvider;
        public Provider authPrefsProvider;
        public Provider loginPrefsProvider;
        public Provider analyticsTrackerProvider;
        /**
         * Cast to RemoteConfigManager at each use. The API gateway, PhoneService, PreferenceStore
         * and the developer settings content presenter all receive this same provider.
         */
        public Provider logCollectorProvider;
        /**
         * Built by NotificationHelperProvider, not by the similarly named SystemInfoProvider that
         * builds the CallBridge, and consumed only by the API gateway factory.
         */
        public Provider systemInfoProvider;
        public Provider apiGatewayProvider;
        public Provider crmCallNotifierProvider;
        public Provider contactsDataSourceProvider;
        public Provider recentCallsDaoProvider;
        public Provider recentCallsGatewayProvider;
        public Provider missedCallNotifierProvider;
        public Provider callStateMonitorProvider;
        public Provider mediaManagerProvider;
        public Provider phoneControllerProvider;
        public Provider callNotificationProvider;
        public Provider callEventTrackerProvider;
        public Provider recordingsStorageProvider;
        public Provider systemMessageProvider;
        /**
         * Cast to BlacklistController in PhoneService, RecentsTabPresenter and
         * ContactCardPresenter, and built from the account repository, recording prefs, API
         * gateway and system message providers.
         */
        public Provider recordingsRepositoryProvider;
        public Provider bluetoothScoControllerProvider;
        public Provider connectivityProvider;
        public Provider gsmUtilProvider;
        public Provider audioFocusProvider;
        /**
         * Read by populateApplication only for its side effect and passed to
         * PushMessageHandlerProvider, so push handling and the application object reach the same
         * call engine.
         */
        public Provider incomingCallHandlerProvider;
        public Provider messageNotifierProvider;
        public Provider crmChatDaoProvider;
        public Provider crmChatMessageDaoProvider;
        public Provider crmCustomerDaoProvider;
        public Provider crmRepositoryProvider;
        public Provider crmChatNotifierProvider;
        public Provider apiServiceProvider;
        public Provider pushMessageHandlerProvider;
        public Provider messagingDaoProvider;
        public Provider dialogDaoProvider;
        public Provider dialogsRepositoryProvider;
        public Provider fileCacheProvider;
        public Provider messageRepositoryProvider;
        public Provider routerProvider;
        public Provider navigationHolderProvider;
        public Provider appEventsProvider;
        /**
         * Cast to CallLogSync in both SipHome and SipHomePresenter.
         */
        public Provider rateAppManagerProvider;
        public Provider balanceSubscriberProvider;
        public Provider syncSchedulerProvider;
        public Provider clipboardManagerProvider;
        public Provider countryCodesProvider;
        public Provider apiConfigProvider;
        public Provider profilesGatewayProvider;
        /**
         * Cast to AnalyticsTracker for the login, login create and login scanner presenters, and
         * built from the app module alone.
         */
        public Provider loginRouterProvider;
        public Provider loginServiceProvider;
        public Provider contactsCardGatewayProvider;
        /**
         * Built by FileCacheFactory and cast to ChatInteractor in the CRM chat presenter;
         * chatInteractorProvider below is a separate binding.
         */
        public Provider storageRepositoryProvider;
        /**
         * Built by FileGatewayFactory. It is cast to StorageRepository both in the CRM chat name
         * presenter and in provideStorage, so those two see one object.
         */
        public Provider chatInteractorProvider;
        public Provider contactsSyncHelperProvider;
        /**
         * Points back at this same object; the field initializer runs before the constructor body.
         */
        public final AppComponentImpl appComponentImpl = this;
        /**
         * Kept because callBridge() calls a method on this module after construction; the
         * sipModule, networkModule, storageModule and dataSource modules are not stored and live
         * on only inside the factories they were passed to.
         */
        public final app.di.AppModule ioModule;
        /**
         * Kept for avatarLoader(), which calls the app module each time a contacts tab fragment is
         * injected.
         */
        public final AppModule appModule;

        /**
         * Stores the two modules that later methods need, then runs the four init steps. Those
         * steps take the modules as parameters rather than reading fields, and each passes the
         * current value of earlier provider fields into new factories.
         */
        public AppComponentImpl(AppModule appModule, ResourceProviderFactory sipModule, ApiModule networkModule, ChatModule storageModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            this.ioModule = ioModule;
            this.appModule = appModule;
            // Must run first. Its context, storage, account repository, settings and interceptor
            // providers feed the later steps, and a factory given a field that is still unassigned
            // receives null, because Java evaluates the argument at the call.
            initFirst(appModule, sipModule, networkModule, storageModule, ioModule, dataSourceModule);
            // Needs the header and cookie interceptors, SIP settings, push token manager and
            // account repository from the first step to build the interceptor set and the API
            // gateway.
            initSecond(appModule, sipModule, networkModule, storageModule, ioModule, dataSourceModule);
            // Needs the phone controller, call notification, media manager and call event tracker
            // from the second step, and the CallBridge from the first, to build the incoming call
            // handler.
            initThird(appModule, sipModule, networkModule, storageModule, ioModule, dataSourceModule);
            // Reads only providers assigned by the first three steps, such as the contacts data
            // source, comments repository and API gateway.
            initFourth(appModule, sipModule, networkModule, storageModule, ioModule, dataSourceModule);
        }

        /**
         * Receives a CallStateMonitor and fills its phone client. Like the other forwarding
         * overrides, it discards the instance that the populate method returns.
         */
        @Override
        public void injectMessageStore(CallStateMonitor monitor) {
            populateCallStateMonitor(monitor);
        }

        @Override
        public void injectLoginLookTabsPresenter(LoginLookTabsPresenter presenter) {
            populateLoginLookTabsPresenter(presenter);
        }

        /**
         * avatarLoader() is called for each injection, so every fragment receives whatever the app
         * module's method builds at that moment rather than a provider-cached object. The other
         * five values come from DoubleCheck-wrapped providers, except the CompositeDisposable,
         * which is new.
         */
        public final ContactsTabFragment populateContactsTabFragment(ContactsTabFragment fragment) {
            ContactsTabFragmentInjector.injectAvatarLoader(fragment, avatarLoader());
            ContactsTabFragmentInjector.injectRxSchedulers(fragment, (CompositeDisposable) rxSchedulersProvider.get());
            ContactsTabFragmentInjector.injectPermissionManager(fragment, (PermissionManager) permissionManagerProvider.get());
            ContactsTabFragmentInjector.injectApiGateway(fragment, (ApiGateway) apiGatewayProvider.get());
            ContactsTabFragmentInjector.injectAccountRepository(fragment, (AccountRepository) accountRepositoryProvider.get());
            ContactsTabFragmentInjector.injectSipSettings(fragment, (SettingsGateway) sipSettingsProvider.get());
            return fragment;
        }

        /**
         * The task gets the shared API gateway and SIP settings.
         */
        public final SendTokenTask populateSendTokenTask(SendTokenTask task) {
            SendTokenTaskFields.injectApiGateway(task, (ApiGateway) apiGatewayProvider.get());
            SendTokenTaskFields.injectSipSettings(task, (SettingsGateway) sipSettingsProvider.get());
            return task;
        }

        @Override
        public void injectConnActivity(ConnActivity activity) {
            populateConnActivity(activity);
        }

        @Override
        public void injectMessagingTabPresenter(MessagingTabPresenter presenter) {
            populateMessagingTabPresenter(presenter);
        }

        /**
         * Eleven fields. syncSchedulerProvider is cast to NetworkMonitor here and in
         * SipHomePresenter, and the CompositeDisposable is the only value not shared with other
         * presenters.
         */
        public final ContactsTabPresenter populateContactsTabPresenter(ContactsTabPresenter presenter) {
            ContactsTabPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            ContactsTabPresenterInjector.injectContactsDataSource(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            ContactsTabPresenterInjector.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            ContactsTabPresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            ContactsTabPresenterInjector.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            ContactsTabPresenterInjector.injectAnalyticsTracker(presenter, (Analytics) analyticsTrackerProvider.get());
            ContactsTabPresenterInjector.injectSyncScheduler(presenter, (NetworkMonitor) syncSchedulerProvider.get());
            ContactsTabPresenterInjector.injectSipSettings(presenter, (SettingsGateway) sipSettingsProvider.get());
            ContactsTabPresenterInjector.injectPermissionManager(presenter, (PermissionManager) permissionManagerProvider.get());
            ContactsTabPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            ContactsTabPresenterInjector.injectPushTokenManager(presenter, (PushTokenManager) pushTokenManagerProvider.get());
            return presenter;
        }

        /**
         * Six fields, all shared except the CompositeDisposable from the unwrapped
         * rxSchedulersProvider.
         */
        public final SettingsTabPresenter populateSettingsTabPresenter(SettingsTabPresenter presenter) {
            SettingsTabPresenterBinder.injectRouter(presenter, (Router) routerProvider.get());
            SettingsTabPresenterBinder.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            SettingsTabPresenterBinder.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            SettingsTabPresenterBinder.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            SettingsTabPresenterBinder.injectAnalyticsTracker(presenter, (Analytics) analyticsTrackerProvider.get());
            SettingsTabPresenterBinder.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        @Override
        public void injectProfileCreateFragment(ProfileCreateFragment fragment) {
            populateProfileCreateFragment(fragment);
        }

        @Override
        public void injectLoginScannerPresenter(LoginScannerPresenter presenter) {
            populateLoginScannerPresenter(presenter);
        }

        /**
         * The fragment receives only the permission manager; the rest of the flow's dependencies
         * go to CrmChatNamePresenter.
         */
        public final CrmChatNameFragment populateCrmChatNameFragment(CrmChatNameFragment fragment) {
            CrmChatNameFragmentInjector.injectPermissionManager(fragment, (PermissionManager) permissionManagerProvider.get());
            return fragment;
        }

        /**
         * The five BaseActivity fields that every activity populate method here repeats, followed
         * by five SipHome fields. A field added to BaseActivity needs its injector call added to
         * each of those methods, or the activities it is missing from keep it unset.
         */
        public final SipHome populateSipHome(SipHome home) {
            BaseActivityInjector.injectRouter(home, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(home, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(home, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(home, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(home, (PermissionManager) permissionManagerProvider.get());
            SipHomeInjector.injectMissedCallNotifier(home, (MissedCallNotifier) missedCallNotifierProvider.get());
            SipHomeInjector.injectAppEvents(home, (TelephonyAdapter) appEventsProvider.get());
            SipHomeInjector.injectAccountRepository(home, (AccountRepository) accountRepositoryProvider.get());
            SipHomeInjector.injectApiGateway(home, (ApiGateway) apiGatewayProvider.get());
            SipHomeInjector.injectRateAppManager(home, (CallLogSync) rateAppManagerProvider.get());
            return home;
        }

        @Override
        public void injectDialpadTabFragment(DialpadTabFragment fragment) {
            populateDialpadTabFragment(fragment);
        }

        @Override
        public void injectContactsTabFragment(ContactsTabFragment fragment) {
            populateContactsTabFragment(fragment);
        }

        /**
         * crmRepositoryProvider is cast to ChatApi, as in the other CRM chat presenters.
         * chatInteractorProvider is cast to StorageRepository, the same object provideStorage
         * returns.
         */
        public final CrmChatNamePresenter populateCrmChatNamePresenter(CrmChatNamePresenter presenter) {
            CrmChatNamePresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            CrmChatNamePresenterInjector.injectCrmRepository(presenter, (ChatApi) crmRepositoryProvider.get());
            CrmChatNamePresenterInjector.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            CrmChatNamePresenterInjector.injectSystemMessage(presenter, (SystemMessage) systemMessageProvider.get());
            CrmChatNamePresenterInjector.injectChatInteractor(presenter, (StorageRepository) chatInteractorProvider.get());
            CrmChatNamePresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        /**
         * Nine fields. The push token manager is cast to TokenManager only here, while the phone
         * controller, PhoneService and the tab presenters cast it to PushTokenManager.
         */
        public final SipHomePresenter populateSipHomePresenter(SipHomePresenter presenter) {
            SipHomePresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            SipHomePresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            SipHomePresenterInjector.injectBalanceSubscriber(presenter, (BalancePresenter) balanceSubscriberProvider.get());
            SipHomePresenterInjector.injectSyncScheduler(presenter, (NetworkMonitor) syncSchedulerProvider.get());
            SipHomePresenterInjector.injectPushTokenManager(presenter, (TokenManager) pushTokenManagerProvider.get());
            SipHomePresenterInjector.injectMessageNotifier(presenter, (MessageNotifier) messageNotifierProvider.get());
            SipHomePresenterInjector.injectSipSettings(presenter, (SettingsGateway) sipSettingsProvider.get());
            SipHomePresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            SipHomePresenterInjector.injectRateAppManager(presenter, (CallLogSync) rateAppManagerProvider.get());
            return presenter;
        }

        /**
         * Fills only the five BaseActivity fields. A subclass passed here, such as CallActivity or
         * SipHome, gets none of its own fields; those come from its dedicated populate method.
         */
        @Override
        public void injectCallHandler(BaseActivity activity) {
            populateBaseActivity(activity);
        }

        @Override
        public void injectLoginScannerFragment(LoginScannerFragment fragment) {
            populateLoginScannerFragment(fragment);
        }

        /**
         * Four fields: router, CRM repository as ChatApi, a new CompositeDisposable and resources.
         */
        public final CrmChatPickerPresenter populateCrmChatPickerPresenter(CrmChatPickerPresenter presenter) {
            CrmChatPickerPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            CrmChatPickerPresenterInjector.injectCrmRepository(presenter, (ChatApi) crmRepositoryProvider.get());
            CrmChatPickerPresenterInjector.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            CrmChatPickerPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        /**
         * Base activity fields only; StartActivity adds none of its own.
         */
        public final StartActivity populateStartActivity(StartActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        @Override
        public void injectTransferPresenter(TransferPresenter presenter) {
            populateTransferPresenter(presenter);
        }

        @Override
        public void injectRingtonePresenter(RingtonePresenter presenter) {
            populateRingtonePresenter(presenter);
        }

        /**
         * The setter names do not follow the values passed, so each pairing rests on the parameter
         * types. The CompositeDisposable is built inline as a new object rather than taken from
         * rxSchedulersProvider, and storageRepositoryProvider, not chatInteractorProvider,
         * supplies the ChatInteractor.
         */
        public final CrmChatPresenter populateCrmChatPresenter(CrmChatPresenter presenter) {
            CrmChatPresenterInjector.setDataSource(presenter, (Router) routerProvider.get());
            CrmChatPresenterInjector.setNavigator(presenter, (ChatApi) crmRepositoryProvider.get());
            CrmChatPresenterInjector.setInteractor(presenter, (ChatInteractor) storageRepositoryProvider.get());
            CrmChatPresenterInjector.setClipboard(presenter, (ClipboardManager) clipboardManagerProvider.get());
            CrmChatPresenterInjector.setSettings(presenter, new io.reactivex.rxjava3.disposables.CompositeDisposable());
            CrmChatPresenterInjector.setRepository(presenter, (CrmChatNotifier) crmChatNotifierProvider.get());
            return presenter;
        }

        /**
         * The fragment needs only the permission manager; StartIntegrationPresenter receives the
         * rest.
         */
        public final StartIntegrationFragment populateStartIntegrationFragment(StartIntegrationFragment fragment) {
            StartIntegrationFragmentInjector.injectPermissionManager(fragment, (PermissionManager) permissionManagerProvider.get());
            return fragment;
        }

        /**
         * Forwards the application object to the populate method below, which also triggers
         * construction of the call engine.
         */
        @Override
        public void injectZApp(ZApp app) {
            populateZApp(app);
        }

        /**
         * Fills the connection manager's service field with the shared SipServiceClient.
         */
        @Override
        public void injectPhoneServiceHelper(PhoneClientConnectionManager binder) {
            populateCoreServiceBinder(binder);
        }

        /**
         * The CompositeDisposable handed to setSettingsStore comes from the unwrapped provider, so
         * it is a new object for each picker.
         */
        public final CrmChatUserPickerPresenter populateCrmChatUserPickerPresenter(CrmChatUserPickerPresenter presenter) {
            CrmChatUserPickerInjector.setRouter(presenter, (Router) routerProvider.get());
            CrmChatUserPickerInjector.setChatApi(presenter, (ChatApi) crmRepositoryProvider.get());
            CrmChatUserPickerInjector.setSettingsStore(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            CrmChatUserPickerInjector.setContactsSource(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        /**
         * Router, SIP settings and resources, all shared.
         */
        public final StartIntegrationPresenter populateStartIntegrationPresenter(StartIntegrationPresenter presenter) {
            StartIntegrationPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            StartIntegrationPresenterInjector.injectSipSettings(presenter, (SettingsGateway) sipSettingsProvider.get());
            StartIntegrationPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        /**
         * The PhoneController passed in is filled by the populate method below.
         */
        @Override
        public void injectSession(PhoneController controller) {
            populatePhoneController(controller);
        }

        @Override
        public void injectDialpadTabPresenter(DialpadTabPresenter presenter) {
            populateDialpadTabPresenter(presenter);
        }

        /**
         * Base activity fields only; the developer settings screens get their own values through
         * their presenters.
         */
        public final DevSettingsActivity populateDevSettingsActivity(DevSettingsActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        /**
         * Permission manager only, mirroring the other start-flow fragments.
         */
        public final StartPermissionsFragment populateStartPermissionsFragment(StartPermissionsFragment fragment) {
            StartPermissionsFragmentInjector.injectPermissionManager(fragment, (PermissionManager) permissionManagerProvider.get());
            return fragment;
        }

        @Override
        public void injectPlayerDialogPresenter(PlayerDialogPresenter presenter) {
            populatePlayerDialogPresenter(presenter);
        }

        @Override
        public void injectLoginCreatePresenter(LoginCreatePresenter presenter) {
            populateLoginCreatePresenter(presenter);
        }

        /**
         * The setter names do not follow the values passed: SIP settings, the API gateway and the
         * remote config manager built from logCollectorProvider. That manager is the instance
         * PhoneService, PreferenceStore and the API gateway also receive.
         */
        public final DevSettingsContentPresenter populateDevSettingsContentPresenter(DevSettingsContentPresenter presenter) {
            DevSettingsInjector.injectInteractor(presenter, (SettingsGateway) sipSettingsProvider.get());
            DevSettingsInjector.injectRouter(presenter, (ApiGateway) apiGatewayProvider.get());
            DevSettingsInjector.injectErrorHandler(presenter, (RemoteConfigManager) logCollectorProvider.get());
            return presenter;
        }

        /**
         * Router, resources and the permission manager, matching what StartPermissionsFragment
         * receives plus navigation.
         */
        public final StartPermissionsPresenter populateStartPermissionsPresenter(StartPermissionsPresenter presenter) {
            StartPermissionsPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            StartPermissionsPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            StartPermissionsPresenterInjector.injectPermissionManager(presenter, (PermissionManager) permissionManagerProvider.get());
            return presenter;
        }

        @Override
        public void injectRingtoneContentPresenter(RingtoneContentPresenter presenter) {
            populateRingtoneContentPresenter(presenter);
        }

        @Override
        public void injectAboutActivity(AboutActivity activity) {
            populateAboutActivity(activity);
        }

        /**
         * Router only; the content presenter receives the settings and gateway values.
         */
        public final DevSettingsPresenter populateDevSettingsPresenter(DevSettingsPresenter presenter) {
            DevSettingsPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        /**
         * Router only.
         */
        public final StartPresenter populateStartPresenter(StartPresenter presenter) {
            StartPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        @Override
        public void injectSearchPresenter(SearchPresenter presenter) {
            populateSearchPresenter(presenter);
        }

        @Override
        public void injectDevSettingsPresenter(DevSettingsPresenter presenter) {
            populateDevSettingsPresenter(presenter);
        }

        /**
         * Three shared values; the dialpad's wider set of dependencies goes to
         * DialpadTabPresenter.
         */
        public final DialpadTabFragment populateDialpadTabFragment(DialpadTabFragment fragment) {
            DialpadTabFragmentInjector.injectAccountRepository(fragment, (AccountRepository) accountRepositoryProvider.get());
            DialpadTabFragmentInjector.injectApiGateway(fragment, (ApiGateway) apiGatewayProvider.get());
            DialpadTabFragmentInjector.injectSipSettings(fragment, (SettingsGateway) sipSettingsProvider.get());
            return fragment;
        }

        /**
         * The only consumer of contactsSyncHelperProvider, which initFourth builds from context
         * and permissions. It also receives the contacts data source that the tab and card
         * presenters use.
         */
        public final SyncTask populateSyncTask(SyncTask task) {
            SyncTaskInjector.injectContactsSyncHelper(task, (ContactsSyncHelper) contactsSyncHelperProvider.get());
            SyncTaskInjector.injectSipSettings(task, (SettingsGateway) sipSettingsProvider.get());
            SyncTaskInjector.injectPermissionManager(task, (PermissionManager) permissionManagerProvider.get());
            SyncTaskInjector.injectContactsDataSource(task, (ContactsDataSource) contactsDataSourceProvider.get());
            return task;
        }

        @Override
        public void injectLoginLookQrPresenter(LoginLookQrPresenter presenter) {
            populateLoginLookQrPresenter(presenter);
        }

        @Override
        public void injectCodecsContentPresenter(CodecsContentPresenter presenter) {
            populateCodecsContentPresenter(presenter);
        }

        /**
         * Twelve fields, the most of any tab presenter. The balance subscriber and telephony
         * adapter are the shared objects also given to SipHomePresenter and SipHome.
         */
        public final DialpadTabPresenter populateDialpadTabPresenter(DialpadTabPresenter presenter) {
            DialpadTabPresenterInjector.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            DialpadTabPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            DialpadTabPresenterInjector.injectRecentCallsGateway(presenter, (CallLogRepository) recentCallsGatewayProvider.get());
            DialpadTabPresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            DialpadTabPresenterInjector.injectBalanceSubscriber(presenter, (BalancePresenter) balanceSubscriberProvider.get());
            DialpadTabPresenterInjector.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            DialpadTabPresenterInjector.injectApiGateway(presenter, (ApiGateway) apiGatewayProvider.get());
            DialpadTabPresenterInjector.injectAnalyticsTracker(presenter, (Analytics) analyticsTrackerProvider.get());
            DialpadTabPresenterInjector.injectAppEvents(presenter, (TelephonyAdapter) appEventsProvider.get());
            DialpadTabPresenterInjector.injectPushTokenManager(presenter, (PushTokenManager) pushTokenManagerProvider.get());
            DialpadTabPresenterInjector.injectSipSettings(presenter, (SettingsGateway) sipSettingsProvider.get());
            DialpadTabPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        /**
         * Six fields through the TransferPresenterBindingsKt setters; the disposables come from
         * the unwrapped provider and are therefore new for each presenter.
         */
        public final TransferPresenter populateTransferPresenter(TransferPresenter presenter) {
            TransferPresenterBindingsKt.setRouter(presenter, (Router) routerProvider.get());
            TransferPresenterBindingsKt.setSipService(presenter, (SipServiceClient) coreServiceProvider.get());
            TransferPresenterBindingsKt.setSystemMessage(presenter, (SystemMessage) systemMessageProvider.get());
            TransferPresenterBindingsKt.setContactsSource(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            TransferPresenterBindingsKt.setDisposables(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            TransferPresenterBindingsKt.setSettings(presenter, (SettingsGateway) sipSettingsProvider.get());
            return presenter;
        }

        @Override
        public void injectSyncTask(SyncTask task) {
            populateSyncTask(task);
        }

        @Override
        public void injectChatPresenter(ChatPresenter presenter) {
            populateChatPresenter(presenter);
        }

        /**
         * The router reaches the presenter through injectPreferences, and the shared
         * SipServiceClient through injectCallService.
         */
        public final DtmfPresenter populateDtmfPresenter(DtmfPresenter presenter) {
            DtmfPresenterInjector.injectPreferences(presenter, (Router) routerProvider.get());
            DtmfPresenterInjector.injectCallService(presenter, (SipServiceClient) coreServiceProvider.get());
            return presenter;
        }

        /**
         * Only the missed-call notifier: the token manager stays lazy (WorkManager is set up after
         * the application starts), so ZApp.tokenManager is not bound here.
         */
        public final ZApp populateZApp(ZApp app) {
            // The same MissedCallNotifier object that SipHome receives, since both reads go
            // through one DoubleCheck-wrapped provider.
            ZAppWiring.bindRegistry(app, (MissedCallNotifier) missedCallNotifierProvider.get());
            // The call engine observes the phone controller from its construction: built with the
            // app, it shows every incoming call, with or without a push before the INVITE.
            incomingCallHandlerProvider.get();
            return app;
        }

        @Override
        public void injectCrmChatPickerPresenter(CrmChatPickerPresenter presenter) {
            populateCrmChatPickerPresenter(presenter);
        }

        @Override
        public void injectFcmService(FCMService service) {
            populateFCMService(service);
        }

        /**
         * Populates the PhoneController instance passed in, which injects itself from its
         * constructor; phoneControllerProvider is where that instance comes from.
         */
        public final PhoneController populatePhoneController(PhoneController controller) {
            // Each call reads the provider fields at the time of injection, so it has to happen
            // after the constructor finishes; earlier, gsmUtilProvider and the other fields would
            // still be null.
            PhoneControllerInjector.injectGsmUtil(controller, (GsmUtil) gsmUtilProvider.get());
            PhoneControllerInjector.injectConnectivity(controller, (Connectivity) connectivityProvider.get());
            PhoneControllerInjector.injectCallEventTracker(controller, (Repository) callEventTrackerProvider.get());
            PhoneControllerInjector.injectSipSettings(controller, (SettingsGateway) sipSettingsProvider.get());
            // This CallBridge is the one initThird passed to CallEngineFactory, so controller and
            // call engine act on one bridge.
            PhoneControllerInjector.injectCallBridge(controller, (CallBridge) callBridgeProvider.get());
            PhoneControllerInjector.injectPushTokenManager(controller, (PushTokenManager) pushTokenManagerProvider.get());
            return controller;
        }

        /**
         * Called once from initSecond. It collects the header and cookie interceptor providers
         * into one set provider for OkHttpClientFactory, and the first builder argument equals the
         * number of addProvider calls below.
         */
        public SetFactory interceptorSetFactory(AppModule appModule, ResourceProviderFactory sipModule, ApiModule networkModule, ChatModule storageModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            SetFactory.Builder builder = SetFactory.builder(2, 0);
            // Both interceptor providers come from initFirst, which is why this set can only be
            // assembled in a later step.
            builder.addProvider(headerInterceptorProvider);
            builder.addProvider(cookieInterceptorProvider);
            return builder.build();
        }

        @Override
        public void injectCommentsActivity(CommentsActivity activity) {
            populateCommentsActivity(activity);
        }

        @Override
        public void injectAboutContentPresenter(AboutContentPresenter presenter) {
            populateAboutContentPresenter(presenter);
        }

        /**
         * The handler comes from initThird, built from the incoming call handler, push token
         * manager, message notifier, CRM objects and API service, so a push received here reaches
         * the same call engine the application object started.
         */
        public final FCMService populateFCMService(FCMService service) {
            FCMServiceInjector.injectPushMessageHandler(service, (PushMessageHandler) pushMessageHandlerProvider.get());
            return service;
        }

        /**
         * Receives an AccountSelectorDialogFragment and fills its system message through
         * populatePhoneNumberDialog.
         */
        @Override
        public void injectSyncHelper(AccountSelectorDialogFragment dialog) {
            populatePhoneNumberDialog(dialog);
        }

        @Override
        public void injectPhoneService(PhoneService service) {
            populatePhoneService(service);
        }

        /**
         * Receives the Context from contextProvider, the one the app module supplied, together
         * with the router and permission manager.
         */
        public final FullscreenPermissionPresenter populateFullscreenPermissionPresenter(FullscreenPermissionPresenter presenter) {
            PermissionPresenterBinder.injectRouter(presenter, (Router) routerProvider.get());
            PermissionPresenterBinder.injectContext(presenter, (Context) contextProvider.get());
            PermissionPresenterBinder.injectPermissionManager(presenter, (PermissionManager) permissionManagerProvider.get());
            return presenter;
        }

        @Override
        public void injectCommentsPresenter(CommentsPresenter presenter) {
            populateCommentsPresenter(presenter);
        }

        @Override
        public void injectStartActivity(StartActivity activity) {
            populateStartActivity(activity);
        }

        /**
         * The message repository it gets is built from the API gateway, dialogs repository and
         * messaging prefs, the same object ChatPresenter and RefreshHistoryTask use.
         */
        public final InsertPushTask populateInsertPushTask(InsertPushTask task) {
            InsertPushTaskInjector.injectMessagingGateway(task, (MessageRepository) messageRepositoryProvider.get());
            return task;
        }

        @Override
        public void injectProfilesActivity(ProfilesActivity activity) {
            populateProfilesActivity(activity);
        }

        @Override
        public void injectStartPermissionsFragment(StartPermissionsFragment fragment) {
            populateStartPermissionsFragment(fragment);
        }

        /**
         * Base activity fields only; the login screens' services reach the login presenters
         * instead.
         */
        public final LoginActivity populateLoginActivity(LoginActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        @Override
        public void injectCallState(MediaManager manager) {
            populateMediaManager(manager);
        }

        /**
         * Calls the module method with ioModule directly instead of reading callBridgeProvider, so
         * the result is not drawn from the DoubleCheck wrapper that the phone controller and call
         * engine share.
         */
        public CallBridge callBridge() {
            return SystemInfoProvider.provideSystemInfo(ioModule, (Context) contextProvider.get());
        }

        /**
         * loginRouterProvider is cast to AnalyticsTracker, and the login service is built in
         * initFourth from the account repository, API gateway, resources and core service.
         */
        public final LoginCreatePresenter populateLoginCreatePresenter(LoginCreatePresenter presenter) {
            LoginCreatePresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            LoginCreatePresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            LoginCreatePresenterInjector.injectLoginRouter(presenter, (AnalyticsTracker) loginRouterProvider.get());
            LoginCreatePresenterInjector.injectSipSettings(presenter, (SettingsGateway) sipSettingsProvider.get());
            LoginCreatePresenterInjector.injectSystemMessage(presenter, (SystemMessage) systemMessageProvider.get());
            LoginCreatePresenterInjector.injectLoginService(presenter, (LoginService) loginServiceProvider.get());
            return presenter;
        }

        @Override
        public void injectRingtoneContentFragment(RingtoneContentFragment fragment) {
            populateRingtoneContentFragment(fragment);
        }

        /**
         * Calls the app module each time it is invoked rather than caching through a provider
         * field; contactsTabFragment injection is its caller here.
         */
        public ContactsAdapter avatarLoader() {
            return ContextServiceFactory.provideContextService(appModule, (Context) contextProvider.get());
        }

        /**
         * Six fields, including the account repository, which the plain forgot presenter does not
         * receive.
         */
        public final LoginForgotCheckPresenter populateLoginForgotCheckPresenter(LoginForgotCheckPresenter presenter) {
            LoginForgotCheckPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            LoginForgotCheckPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            LoginForgotCheckPresenterInjector.injectApiGateway(presenter, (ApiGateway) apiGatewayProvider.get());
            LoginForgotCheckPresenterInjector.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            LoginForgotCheckPresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            LoginForgotCheckPresenterInjector.injectSystemMessage(presenter, (SystemMessage) systemMessageProvider.get());
            return presenter;
        }

        @Override
        public void injectCrmChatNameFragment(CrmChatNameFragment fragment) {
            populateCrmChatNameFragment(fragment);
        }

        /**
         * First step: context, prefs, storage, DAOs, account repository, settings, comments and
         * interceptors. Statements are ordered so that each factory receives providers already
         * assigned above it.
         */
        public final void initFirst(AppModule appModule, ResourceProviderFactory sipModule, ApiModule networkModule, ChatModule storageModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            // Everything else depends on this provider, so it is assigned before any other.
            contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
            dataPrefsProvider = DoubleCheck.provider(DataPrefsFactory.create(dataSourceModule, contextProvider));
            // One CallBridge for the phone controller and the incoming call handler.
            callBridgeProvider = DoubleCheck.provider(SystemInfoProvider.create(ioModule, contextProvider));
            // Assigned before every DAO, since each DAO factory takes it.
            storageProvider = DoubleCheck.provider(StorageFactory.create(dataSourceModule, contextProvider));
            accountDaoProvider = DoubleCheck.provider(AccountDaoFactory.create(dataSourceModule, storageProvider));
            coreServiceProvider = DoubleCheck.provider(CoreServiceFactory.create(appModule, contextProvider));
            // Needs the data prefs, account DAO and core service providers, which is why those
            // three are assigned first.
            accountRepositoryProvider = DoubleCheck.provider(AccountRepositoryFactory.create(dataSourceModule, dataPrefsProvider, accountDaoProvider, coreServiceProvider));
            // Not shared: the presenters dispose their CompositeDisposable when they are destroyed,
            // so each consumer gets a new one.
            rxSchedulersProvider = RxSchedulersFactory.create(appModule);
            // Receives the unwrapped rxSchedulersProvider. The token manager itself is
            // DoubleCheck-wrapped, so it is built once and keeps the disposable it got then.
            pushTokenManagerProvider = DoubleCheck.provider(PushTokenManagerProvider.create(ioModule, contextProvider, accountRepositoryProvider, rxSchedulersProvider));
            resourceProviderProvider = DoubleCheck.provider(ResourceProvider_Factory.create(sipModule, contextProvider));
            permissionManagerProvider = DoubleCheck.provider(PermissionManagerProvider.create(ioModule, contextProvider));
            contactDaoProvider = DoubleCheck.provider(ContactDaoFactory.create(dataSourceModule, storageProvider));
            contactGatewayProvider = DoubleCheck.provider(ContactGatewayFactory.create(dataSourceModule, contactDaoProvider));
            contactNumberDaoProvider = DoubleCheck.provider(ContactNumberDaoFactory.create(dataSourceModule, storageProvider));
            contactNumberGatewayProvider = DoubleCheck.provider(ContactNumberGatewayFactory.create(dataSourceModule, contactNumberDaoProvider));
            settingsPrefsProvider = DoubleCheck.provider(SettingsPrefsFactory.create(dataSourceModule, contextProvider));
            // Reads settingsPrefsProvider and permissionManagerProvider, both assigned just above;
            // many factories in later steps take this provider.
            sipSettingsProvider = DoubleCheck.provider(SipSettingsFactory.create(dataSourceModule, contextProvider, settingsPrefsProvider, permissionManagerProvider));
            commentDaoProvider = DoubleCheck.provider(CommentDaoFactory.create(dataSourceModule, storageProvider));
            commentFileDaoProvider = DoubleCheck.provider(CommentFileDaoFactory.create(dataSourceModule, storageProvider));
            commentAuthorDaoProvider = DoubleCheck.provider(CommentAuthorDaoFactory.create(dataSourceModule, storageProvider));
            commentReplyDaoProvider = DoubleCheck.provider(CommentReplyDaoFactory.create(dataSourceModule, storageProvider));
            commentReactionDaoProvider = DoubleCheck.provider(CommentReactionDaoFactory.create(dataSourceModule, storageProvider));
            // Aggregates the five comment DAO providers assigned on the lines above.
            commentsRepositoryProvider = DoubleCheck.provider(CommentsRepositoryFactory.create(dataSourceModule, commentDaoProvider, commentFileDaoProvider, commentAuthorDaoProvider, commentReplyDaoProvider, commentReactionDaoProvider));
            // Depends on the permission manager; the contacts data source built in initSecond is
            // its only consumer.
            deviceContactsProvider = DoubleCheck.provider(ContactsProviderFactory.create(dataSourceModule, contextProvider, permissionManagerProvider));
            // The two interceptors are created here, not next to the OkHttp client, because
            // interceptorSetFactory in initSecond reads both fields.
            headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory.create(networkModule));
            cookieInterceptorProvider = DoubleCheck.provider(CookieInterceptorFactory.create(networkModule));
        }

        /**
         * Five fields; unlike the check presenter, no account repository is injected.
         */
        public final LoginForgotPresenter populateLoginForgotPresenter(LoginForgotPresenter presenter) {
            LoginForgotPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            LoginForgotPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            LoginForgotPresenterInjector.injectApiGateway(presenter, (ApiGateway) apiGatewayProvider.get());
            LoginForgotPresenterInjector.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            LoginForgotPresenterInjector.injectSystemMessage(presenter, (SystemMessage) systemMessageProvider.get());
            return presenter;
        }

        @Override
        public void injectAuthenticator(AuthenticationService.Authenticator authenticator) {
            populateAuthenticator(authenticator);
        }

        /**
         * Second step: network client, API gateway, contacts and recent calls, notifiers and the
         * call-related providers used by the third step.
         */
        public final void initSecond(AppModule appModule, ResourceProviderFactory sipModule, ApiModule networkModule, ChatModule storageModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            // Not wrapped in DoubleCheck; it is read once, by the client factory on the next line.
            setOfInterceptorProvider = interceptorSetFactory(appModule, sipModule, networkModule, storageModule, ioModule, dataSourceModule);
            // One shared client built with the interceptor set; its only consumer is the API
            // gateway.
            okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModule, setOfInterceptorProvider));
            authPrefsProvider = DoubleCheck.provider(AuthPrefsFactory.create(storageModule, contextProvider));
            loginPrefsProvider = DoubleCheck.provider(LoginPrefsFactory.create(storageModule, contextProvider));
            analyticsTrackerProvider = DoubleCheck.provider(AnalyticsProvider.create(ioModule, contextProvider));
            // Built from SIP settings and cast to RemoteConfigManager wherever it is injected.
            logCollectorProvider = DoubleCheck.provider(RemoteConfigProvider.create(ioModule, sipSettingsProvider));
            systemInfoProvider = DoubleCheck.provider(NotificationHelperProvider.create(ioModule, contextProvider, resourceProviderProvider));
            // Takes storageModule and ten providers, each assigned earlier in this step or in
            // initFirst; reordering this line above any of them would hand the factory a null
            // provider.
            apiGatewayProvider = DoubleCheck.provider(ApiGatewayFactory.create(storageModule, contextProvider, okHttpClientProvider, authPrefsProvider, loginPrefsProvider, pushTokenManagerProvider, analyticsTrackerProvider, sipSettingsProvider, logCollectorProvider, accountRepositoryProvider, systemInfoProvider));
            // Needs the API gateway from the line above, and is in turn a dependency of the
            // contacts data source below.
            crmCallNotifierProvider = DoubleCheck.provider(CrmCallNotifierFactory.create(dataSourceModule, accountRepositoryProvider, settingsPrefsProvider, apiGatewayProvider, commentsRepositoryProvider));
            // Takes nine providers, including crmCallNotifierProvider, so it must follow that
            // line.
            contactsDataSourceProvider = DoubleCheck.provider(ContactsDataSourceFactory.create(dataSourceModule, contextProvider, permissionManagerProvider, contactGatewayProvider, contactNumberGatewayProvider, sipSettingsProvider, commentsRepositoryProvider, deviceContactsProvider, crmCallNotifierProvider));
            recentCallsDaoProvider = DoubleCheck.provider(CallDaoFactory.create(dataSourceModule, storageProvider));
            recentCallsGatewayProvider = DoubleCheck.provider(RecentCallsGatewayFactory.create(dataSourceModule, contextProvider, recentCallsDaoProvider, sipSettingsProvider, permissionManagerProvider));
            // Depends on the contacts data source and recent calls gateway assigned just above.
            missedCallNotifierProvider = DoubleCheck.provider(MissedCallNotifierProvider.create(ioModule, contextProvider, resourceProviderProvider, contactsDataSourceProvider, recentCallsGatewayProvider, accountRepositoryProvider));
            // Built from the app module alone. The call content presenter and PhoneService receive
            // this monitor.
            callStateMonitorProvider = DoubleCheck.provider(NotifierFactory.create(appModule));
            mediaManagerProvider = DoubleCheck.provider(MediaManagerProvider.create(ioModule, contextProvider));
            // Built from the app module alone; the call engine, MediaManager and PhoneService all
            // receive this one controller.
            phoneControllerProvider = DoubleCheck.provider(SessionFactory.create(appModule));
            // Needs mediaManagerProvider from the line above, and it supplies the CallNotification
            // that PhoneService receives.
            callNotificationProvider = DoubleCheck.provider(CallPresenterFactory.create(appModule, resourceProviderProvider, contactsDataSourceProvider, mediaManagerProvider));
            callEventTrackerProvider = DoubleCheck.provider(RepositoryProvider.create(ioModule, contextProvider, apiGatewayProvider, accountRepositoryProvider, sipSettingsProvider));
            recordingsStorageProvider = DoubleCheck.provider(SharedPreferencesProvider.create(ioModule, contextProvider));
            systemMessageProvider = DoubleCheck.provider(SystemMessageProvider.create(ioModule, contextProvider));
            // Needs the recording prefs and system message providers assigned on the two lines
            // above.
            recordingsRepositoryProvider = DoubleCheck.provider(RecordingsRepositoryProvider.create(ioModule, accountRepositoryProvider, recordingsStorageProvider, apiGatewayProvider, systemMessageProvider));
            bluetoothScoControllerProvider = DoubleCheck.provider(BluetoothScoControllerProvider.create(ioModule, contextProvider, permissionManagerProvider));
            connectivityProvider = DoubleCheck.provider(ConnectivityFactory.create(networkModule, contextProvider));
            // Depends on SIP settings; the phone controller, MediaManager, PhoneService and the
            // player dialog share the result.
            gsmUtilProvider = DoubleCheck.provider(GsmUtilProvider.create(ioModule, contextProvider, sipSettingsProvider));
            // Cast to ResourceLoader and injected only into MediaManager.
            audioFocusProvider = DoubleCheck.provider(ResourcesProvider.create(ioModule, contextProvider));
        }

        /**
         * Router and resources only.
         */
        public final LoginLookQrPresenter populateLoginLookQrPresenter(LoginLookQrPresenter presenter) {
            LoginLookQrPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            LoginLookQrPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        @Override
        public void injectLoginForgotPresenter(LoginForgotPresenter presenter) {
            populateLoginForgotPresenter(presenter);
        }

        /**
         * Third step: call engine, push handling, CRM and messaging data, navigation, and the
         * remaining screen-level services.
         */
        public final void initThird(AppModule appModule, ResourceProviderFactory sipModule, ApiModule networkModule, ChatModule storageModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            // Takes the app module and nine providers, every one assigned in the first two steps,
            // so the call engine can be built here without a forward reference.
            incomingCallHandlerProvider = DoubleCheck.provider(CallEngineFactory.create(appModule, accountRepositoryProvider, coreServiceProvider, sipSettingsProvider, callEventTrackerProvider, phoneControllerProvider, callNotificationProvider, resourceProviderProvider, mediaManagerProvider, callBridgeProvider));
            messageNotifierProvider = DoubleCheck.provider(MessageNotifierProvider.create(ioModule, contextProvider, resourceProviderProvider, contactsDataSourceProvider));
            crmChatDaoProvider = DoubleCheck.provider(CrmChatDaoFactory.create(dataSourceModule, storageProvider));
            crmChatMessageDaoProvider = DoubleCheck.provider(CrmChatMessageDaoFactory.create(dataSourceModule, storageProvider));
            crmCustomerDaoProvider = DoubleCheck.provider(CrmCustomerDaoFactory.create(dataSourceModule, storageProvider));
            crmRepositoryProvider = DoubleCheck.provider(CrmRepositoryFactory.create(dataSourceModule, apiGatewayProvider, accountRepositoryProvider, crmChatDaoProvider, crmChatMessageDaoProvider, crmCustomerDaoProvider));
            crmChatNotifierProvider = DoubleCheck.provider(CrmChatServiceProvider.create(ioModule, contextProvider, resourceProviderProvider, crmChatDaoProvider, crmCustomerDaoProvider));
            apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(networkModule));
            // Receives the same incomingCallHandlerProvider field that populateApplication later
            // reads, so push handling and the application object share one call engine.
            pushMessageHandlerProvider = DoubleCheck.provider(PushMessageHandlerProvider.create(ioModule, incomingCallHandlerProvider, pushTokenManagerProvider, messageNotifierProvider, analyticsTrackerProvider, sipSettingsProvider, coreServiceProvider, crmRepositoryProvider, crmChatNotifierProvider, apiServiceProvider));
            messagingDaoProvider = DoubleCheck.provider(MessagingDaoFactory.create(dataSourceModule, storageProvider));
            dialogDaoProvider = DoubleCheck.provider(DialogDaoFactory.create(dataSourceModule, storageProvider));
            // Needs the messaging and dialog DAO providers from the two lines above, and is cast
            // to MessageFlows in the messaging tab and chat presenters.
            dialogsRepositoryProvider = DoubleCheck.provider(DialogsRepositoryFactory.create(dataSourceModule, messagingDaoProvider, dialogDaoProvider));
            fileCacheProvider = DoubleCheck.provider(MessagingPrefsFactory.create(storageModule, contextProvider));
            // Needs the API gateway, dialogs repository and file cache provider, the last assigned
            // on the line above.
            messageRepositoryProvider = DoubleCheck.provider(MessageRepositoryFactory.create(storageModule, apiGatewayProvider, dialogsRepositoryProvider, fileCacheProvider));
            // No factory in the init steps takes the router; only populate methods read it, and
            // they run after the constructor.
            routerProvider = DoubleCheck.provider(RepositoryFactory.create(appModule));
            // Read only by the base activity injections, each activity receiving this one holder.
            navigationHolderProvider = DoubleCheck.provider(ApiClientFactory.create(appModule));
            appEventsProvider = DoubleCheck.provider(TelephonyFactory.create(appModule));
            rateAppManagerProvider = DoubleCheck.provider(RateAppManagerProvider.create(ioModule, sipSettingsProvider, recentCallsGatewayProvider, analyticsTrackerProvider));
            balanceSubscriberProvider = DoubleCheck.provider(BalanceSubscriberFactory.create(networkModule, apiGatewayProvider, accountRepositoryProvider));
            syncSchedulerProvider = DoubleCheck.provider(SyncSchedulerProvider.create(ioModule, contextProvider));
            clipboardManagerProvider = DoubleCheck.provider(ClipboardFactory.create(appModule));
            // Depends on the data module alone, and it is cast to BitmapStore in
            // ProfileCreatePresenter.
            countryCodesProvider = DoubleCheck.provider(CountryCodesFactory.create(dataSourceModule));
            apiConfigProvider = DoubleCheck.provider(ApiConfigFactory.create(appModule));
            // Built from the API gateway and cast to AccountServicesGateway, with
            // ProfileCreatePresenter as its only consumer.
            profilesGatewayProvider = DoubleCheck.provider(ChatRepositoryFactory.create(storageModule, apiGatewayProvider));
            loginRouterProvider = DoubleCheck.provider(AnalyticsFactory.create(appModule));
        }

        /**
         * Router only.
         */
        public final LoginLookTabsPresenter populateLoginLookTabsPresenter(LoginLookTabsPresenter presenter) {
            LoginLookTabsPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        @Override
        public void injectCardPresenter(CardPresenter presenter) {
            populateCardPresenter(presenter);
        }

        /**
         * Fourth step: login service, contact card gateway, file storage, chat interactor and the
         * contacts sync helper.
         */
        public final void initFourth(AppModule appModule, ResourceProviderFactory sipModule, ApiModule networkModule, ChatModule storageModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            loginServiceProvider = DoubleCheck.provider(LoginServiceProvider.create(ioModule, accountRepositoryProvider, apiGatewayProvider, resourceProviderProvider, coreServiceProvider));
            // Combines the contacts data source from initSecond with the comments repository from
            // initFirst.
            contactsCardGatewayProvider = DoubleCheck.provider(ContactsCardGatewayFactory.create(dataSourceModule, contactsDataSourceProvider, commentsRepositoryProvider));
            // Built with the account repository as well as the API gateway, unlike the chat
            // interactor on the next line.
            storageRepositoryProvider = DoubleCheck.provider(FileCacheFactory.create(storageModule, contextProvider, apiGatewayProvider, accountRepositoryProvider));
            chatInteractorProvider = DoubleCheck.provider(FileGatewayFactory.create(storageModule, contextProvider, apiGatewayProvider));
            contactsSyncHelperProvider = DoubleCheck.provider(ContactsSyncHelperFactory.create(dataSourceModule, contextProvider, permissionManagerProvider));
        }

        /**
         * Six fields, including the core service and the AnalyticsTracker from
         * loginRouterProvider.
         */
        public final LoginPresenter populateLoginPresenter(LoginPresenter presenter) {
            LoginPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            LoginPresenterInjector.injectApiGateway(presenter, (ApiGateway) apiGatewayProvider.get());
            LoginPresenterInjector.injectLoginRouter(presenter, (AnalyticsTracker) loginRouterProvider.get());
            LoginPresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            LoginPresenterInjector.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            LoginPresenterInjector.injectAnalyticsTracker(presenter, (Analytics) analyticsTrackerProvider.get());
            return presenter;
        }

        @Override
        public void injectMessagingPresenter(MessagingPresenter presenter) {
            populateMessagingPresenter(presenter);
        }

        /**
         * Base activity fields only.
         */
        public final AboutActivity populateAboutActivity(AboutActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        /**
         * Permission manager only.
         */
        public final LoginScannerFragment populateLoginScannerFragment(LoginScannerFragment fragment) {
            LoginScannerFragmentInjector.injectPermissionManager(fragment, (PermissionManager) permissionManagerProvider.get());
            return fragment;
        }

        @Override
        public void injectLoginActivity(LoginActivity activity) {
            populateLoginActivity(activity);
        }

        /**
         * Resources only; the about screen's router goes to AboutPresenter.
         */
        public final AboutContentPresenter populateAboutContentPresenter(AboutContentPresenter presenter) {
            AboutContentPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        /**
         * Router, AnalyticsTracker and the shared login service also given to
         * LoginCreatePresenter.
         */
        public final LoginScannerPresenter populateLoginScannerPresenter(LoginScannerPresenter presenter) {
            LoginScannerPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            LoginScannerPresenterInjector.injectLoginRouter(presenter, (AnalyticsTracker) loginRouterProvider.get());
            LoginScannerPresenterInjector.injectLoginService(presenter, (LoginService) loginServiceProvider.get());
            return presenter;
        }

        @Override
        public void injectFullscreenPermissionPresenter(FullscreenPermissionPresenter presenter) {
            populateFullscreenPermissionPresenter(presenter);
        }

        @Override
        public void injectLoginWhereToLookPresenter(LoginWhereToLookPresenter presenter) {
            populateLoginWhereToLookPresenter(presenter);
        }

        /**
         * Router only.
         */
        public final AboutPresenter populateAboutPresenter(AboutPresenter presenter) {
            AboutPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        /**
         * Router only.
         */
        public final LoginSplashPresenter populateLoginSplashPresenter(LoginSplashPresenter presenter) {
            LoginSplashPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        @Override
        public void injectRecentsTabFragment(RecentsTabFragment fragment) {
            populateRecentsTabFragment(fragment);
        }

        @Override
        public void injectProfilesListPresenter(ProfilesListPresenter presenter) {
            populateProfilesListPresenter(presenter);
        }

        /**
         * AuthenticationService.Authenticator receives only the shared account repository.
         */
        public final AuthenticationService.Authenticator populateAuthenticator(AuthenticationService.Authenticator authenticator) {
            AuthenticatorMembersInjector.injectAccountGateway(authenticator, (AccountRepository) accountRepositoryProvider.get());
            return authenticator;
        }

        /**
         * Router, resources and the account repository.
         */
        public final LoginWelcomePresenter populateLoginWelcomePresenter(LoginWelcomePresenter presenter) {
            LoginWelcomePresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            LoginWelcomePresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            LoginWelcomePresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            return presenter;
        }

        @Override
        public void injectSettingsTabPresenter(SettingsTabPresenter presenter) {
            populateSettingsTabPresenter(presenter);
        }

        @Override
        public void injectMessagingTabFragment(MessagingTabFragment fragment) {
            // The fragment has no injected fields.
        }

        /**
         * Injects only the system message; the dialog gets no account data from the graph.
         */
        public final AccountSelectorDialogFragment populatePhoneNumberDialog(AccountSelectorDialogFragment dialog) {
            PhoneNumberDialogInjector.injectSystemMessage(dialog, (SystemMessage) systemMessageProvider.get());
            return dialog;
        }

        /**
         * Router and resources only.
         */
        public final LoginWhereToLookPresenter populateLoginWhereToLookPresenter(LoginWhereToLookPresenter presenter) {
            LoginWhereToLookPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            LoginWhereToLookPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        @Override
        public void injectRingtoneActivity(RingtoneActivity activity) {
            populateRingtoneActivity(activity);
        }

        @Override
        public void injectCallContentPresenter(CallContentPresenter presenter) {
            populateCallContentPresenter(presenter);
        }

        /**
         * Base activity fields only.
         */
        public final AndroidActivity populateAndroidActivity(AndroidActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        /**
         * Router, the CRM repository as ChatApi and a new CompositeDisposable from the unwrapped
         * provider.
         */
        public final ManageMembersPresenter populateManageMembersPresenter(ManageMembersPresenter presenter) {
            PresenterFieldInjector.injectRouter(presenter, (Router) routerProvider.get());
            PresenterFieldInjector.injectChatApi(presenter, (ChatApi) crmRepositoryProvider.get());
            PresenterFieldInjector.injectDisposables(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            return presenter;
        }

        @Override
        public void injectCrmChatPresenter(CrmChatPresenter presenter) {
            populateCrmChatPresenter(presenter);
        }

        @Override
        public void injectSendTokenTask(SendTokenTask task) {
            populateSendTokenTask(task);
        }

        /**
         * Permission manager only.
         */
        public final AndroidContentFragment populateAndroidContentFragment(AndroidContentFragment fragment) {
            AndroidContentFragmentInjector.injectPermissionManager(fragment, (PermissionManager) permissionManagerProvider.get());
            return fragment;
        }

        /**
         * GsmUtil and the PhoneController are read from their provider fields on each injection. Fills
         * the MediaManager passed in, which is not necessarily the instance mediaManagerProvider
         * creates from ioModule. PhoneController comes from phoneControllerProvider, the one
         * PhoneService also receives.
         */
        public final MediaManager populateMediaManager(MediaManager manager) {
            MediaManagerInjector.injectGsmUtil(manager, (GsmUtil) gsmUtilProvider.get());
            MediaManagerInjector.injectAudioFocus(manager, (ResourceLoader) audioFocusProvider.get());
            MediaManagerInjector.injectSipSettings(manager, (SettingsGateway) sipSettingsProvider.get());
            // The same Bluetooth SCO controller given to CallActivity and the call content
            // presenter.
            MediaManagerInjector.injectBluetoothScoController(manager, (BluetoothScoController) bluetoothScoControllerProvider.get());
            MediaManagerInjector.injectPhoneController(manager, (PhoneController) phoneControllerProvider.get());
            return manager;
        }

        @Override
        public void injectStartPresenter(StartPresenter presenter) {
            populateStartPresenter(presenter);
        }

        @Override
        public void injectStartIntegrationFragment(StartIntegrationFragment fragment) {
            populateStartIntegrationFragment(fragment);
        }

        /**
         * SIP settings and the contacts data source.
         */
        public final AndroidContentPresenter populateAndroidContentPresenter(AndroidContentPresenter presenter) {
            AndroidContentPresenterInjector.injectSipSettings(presenter, (SettingsGateway) sipSettingsProvider.get());
            AndroidContentPresenterInjector.injectContactsDataSource(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            return presenter;
        }

        /**
         * The five base fields plus the message notifier, the same object SipHomePresenter and the
         * push message handler receive.
         */
        public final MessagingActivity populateMessagingActivity(MessagingActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            MessagingActivityInjector.injectMessageNotifier(activity, (MessageNotifier) messageNotifierProvider.get());
            return activity;
        }

        @Override
        public void injectContactCardPresenter(ContactCardPresenter presenter) {
            populateContactCardPresenter(presenter);
        }

        @Override
        public void injectDevSettingsActivity(DevSettingsActivity activity) {
            populateDevSettingsActivity(activity);
        }

        /**
         * Router only.
         */
        public final AndroidPresenter populateAndroidPresenter(AndroidPresenter presenter) {
            AndroidPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        /**
         * Router only.
         */
        public final MessagingPresenter populateMessagingPresenter(MessagingPresenter presenter) {
            MessagingPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        @Override
        public void injectAboutPresenter(AboutPresenter presenter) {
            populateAboutPresenter(presenter);
        }

        @Override
        public void injectMessagingActivity(MessagingActivity activity) {
            populateMessagingActivity(activity);
        }

        /**
         * The five fields shared by every activity here, in the same order as in the
         * activity-specific methods.
         */
        public final BaseActivity populateBaseActivity(BaseActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        /**
         * The injector's setter names do not follow the values passed, so each pairing rests on
         * the parameter type. The event bus slot gets a CompositeDisposable built inline rather
         * than from rxSchedulersProvider, and dialogsRepositoryProvider supplies the MessageFlows
         * shared with ChatPresenter.
         */
        public final MessagingTabPresenter populateMessagingTabPresenter(MessagingTabPresenter presenter) {
            MessagingTabPresenterInjector.injectPreferences(presenter, (Router) routerProvider.get());
            MessagingTabPresenterInjector.injectEventBus(presenter, new io.reactivex.rxjava3.disposables.CompositeDisposable());
            MessagingTabPresenterInjector.injectAppSettings(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            MessagingTabPresenterInjector.injectAccountGateway(presenter, (AccountRepository) accountRepositoryProvider.get());
            MessagingTabPresenterInjector.injectPushGateway(presenter, (MessageFlows) dialogsRepositoryProvider.get());
            MessagingTabPresenterInjector.injectContactSource(presenter, (ChatApi) crmRepositoryProvider.get());
            MessagingTabPresenterInjector.injectCallService(presenter, (SipServiceClient) coreServiceProvider.get());
            MessagingTabPresenterInjector.injectHistoryStore(presenter, (Analytics) analyticsTrackerProvider.get());
            return presenter;
        }

        @Override
        public void injectProfileCallForwardPresenter(ProfileCallForwardPresenter presenter) {
            populateProfileCallForwardPresenter(presenter);
        }

        @Override
        public void injectCallActivity(CallActivity activity) {
            populateCallActivity(activity);
        }

        /**
         * Only the remote config manager built from logCollectorProvider is injected.
         */
        public final PreferenceStore populatePreferenceStore(PreferenceStore store) {
            PreferenceStoreInjector.injectLogCollector(store, (RemoteConfigManager) logCollectorProvider.get());
            return store;
        }

        /**
         * The phone client is the shared SipServiceClient from coreServiceProvider.
         */
        public final CallStateMonitor populateCallStateMonitor(CallStateMonitor monitor) {
            CallStateMonitorInjector.injectPhoneClient(monitor, (SipServiceClient) coreServiceProvider.get());
            return monitor;
        }

        @Override
        public void injectContactsTabPresenter(ContactsTabPresenter presenter) {
            populateContactsTabPresenter(presenter);
        }

        @Override
        public void injectDtmfPresenter(DtmfPresenter presenter) {
            populateDtmfPresenter(presenter);
        }

        /**
         * The five base-activity fields, then the call screen's own two, matched by the target
         * field of each CallActivityInjector setter rather than by its name.
         */
        public final CallActivity populateCallActivity(CallActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            CallActivityInjector.injectCallRouter(activity, (BluetoothScoController) bluetoothScoControllerProvider.get());
            // permissionManagerProvider is read twice for this activity, so the base field and the
            // call logger field hold the same object.
            CallActivityInjector.injectCallLogger(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        /**
         * Sets the binder's service field to the SipServiceClient that the presenters and the
         * account repository also use.
         */
        public final PhoneClientConnectionManager populateCoreServiceBinder(PhoneClientConnectionManager binder) {
            ServiceBinderInjector.setServiceField(binder, (SipServiceClient) coreServiceProvider.get());
            return binder;
        }

        @Override
        public void injectCrmChatNamePresenter(CrmChatNamePresenter presenter) {
            populateCrmChatNamePresenter(presenter);
        }

        @Override
        public void injectLoginForgotCheckPresenter(LoginForgotCheckPresenter presenter) {
            populateLoginForgotCheckPresenter(presenter);
        }

        /**
         * The call screen content presenter has the largest set of call dependencies among
         * presenters. It receives the Bluetooth SCO controller and the call state monitor, and the
         * MediaManager from its provider field rather than from the
         * instance passed to populateMediaManager.
         */
        public final CallContentPresenter populateCallContentPresenter(CallContentPresenter presenter) {
            CallContentPresenterFields.setRouter(presenter, (Router) routerProvider.get());
            CallContentPresenterFields.setContext(presenter, (Context) contextProvider.get());
            CallContentPresenterFields.setPhoneClient(presenter, (SipServiceClient) coreServiceProvider.get());
            CallContentPresenterFields.setCallStore(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            CallContentPresenterFields.setResourceHelper(presenter, (ResourceProvider) resourceProviderProvider.get());
            CallContentPresenterFields.setBluetoothUtil(presenter, (BluetoothScoController) bluetoothScoControllerProvider.get());
            CallContentPresenterFields.setMediaManager(presenter, (MediaManager) mediaManagerProvider.get());
            CallContentPresenterFields.setApiGateway(presenter, (ApiGateway) apiGatewayProvider.get());
            CallContentPresenterFields.setAccounts(presenter, (AccountRepository) accountRepositoryProvider.get());
            // The same monitor from callStateMonitorProvider that PhoneService receives.
            CallContentPresenterFields.setDurationInteractor(presenter, (CallStateMonitor) callStateMonitorProvider.get());
            CallContentPresenterFields.setAnalytics(presenter, (Analytics) analyticsTrackerProvider.get());
            CallContentPresenterFields.setPermissionHolder(presenter, (PermissionManager) permissionManagerProvider.get());
            CallContentPresenterFields.setSystemMessage(presenter, (SystemMessage) systemMessageProvider.get());
            return presenter;
        }

        /**
         * Sixteen fields, the largest set here. Phone controller, media manager, call
         * notification, call event tracker and GSM utility are the same objects the call screens
         * and the call engine hold, while the disposables are new for this service.
         */
        public final PhoneService populatePhoneService(PhoneService service) {
            PhoneServiceInjector.injectCallStateMonitor(service, (CallStateMonitor) callStateMonitorProvider.get());
            // From the unwrapped provider, so the service gets a CompositeDisposable that no
            // presenter shares.
            PhoneServiceInjector.injectDisposables(service, (CompositeDisposable) rxSchedulersProvider.get());
            PhoneServiceInjector.injectRecentCallsGateway(service, (CallLogRepository) recentCallsGatewayProvider.get());
            PhoneServiceInjector.injectAccountRepository(service, (AccountRepository) accountRepositoryProvider.get());
            PhoneServiceInjector.injectMediaManager(service, (MediaManager) mediaManagerProvider.get());
            PhoneServiceInjector.injectApiGateway(service, (ApiGateway) apiGatewayProvider.get());
            PhoneServiceInjector.injectPushTokenManager(service, (PushTokenManager) pushTokenManagerProvider.get());
            PhoneServiceInjector.injectPhoneController(service, (PhoneController) phoneControllerProvider.get());
            PhoneServiceInjector.injectCallNotification(service, (CallNotification) callNotificationProvider.get());
            PhoneServiceInjector.injectCallEventTracker(service, (Repository) callEventTrackerProvider.get());
            PhoneServiceInjector.injectRemoteConfigManager(service, (RemoteConfigManager) logCollectorProvider.get());
            // recordingsRepositoryProvider is cast to BlacklistController here, as in
            // RecentsTabPresenter and ContactCardPresenter.
            PhoneServiceInjector.injectBlacklistController(service, (BlacklistController) recordingsRepositoryProvider.get());
            // crmCallNotifierProvider, which also feeds the contacts data source, is cast to
            // CrmContactsController here.
            PhoneServiceInjector.injectCrmContactsController(service, (CrmContactsController) crmCallNotifierProvider.get());
            PhoneServiceInjector.injectResourceProvider(service, (ResourceProvider) resourceProviderProvider.get());
            PhoneServiceInjector.injectAnalyticsTracker(service, (Analytics) analyticsTrackerProvider.get());
            PhoneServiceInjector.injectGsmUtil(service, (GsmUtil) gsmUtilProvider.get());
            return service;
        }

        @Override
        public void injectLoginPresenter(LoginPresenter presenter) {
            populateLoginPresenter(presenter);
        }

        @Override
        public void injectConnPresenter(ConnPresenter presenter) {
            populateConnPresenter(presenter);
        }

        /**
         * CallPresenterInjector's setter names do not follow its fields; each is paired here by
         * its parameter type.
         */
        public final CallPresenter populateCallPresenter(CallPresenter presenter) {
            CallPresenterInjector.injectAnalytics(presenter, (Router) routerProvider.get());
            CallPresenterInjector.injectContext(presenter, (Context) contextProvider.get());
            CallPresenterInjector.injectSipService(presenter, (SipServiceClient) coreServiceProvider.get());
            CallPresenterInjector.injectPreferences(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            // A new CompositeDisposable from the unwrapped provider, passed through the setter
            // named for the resource provider.
            CallPresenterInjector.injectResourceProvider(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            CallPresenterInjector.injectNetworkMonitor(presenter, (MediaManager) mediaManagerProvider.get());
            CallPresenterInjector.injectRouter(presenter, (ResourceProvider) resourceProviderProvider.get());
            CallPresenterInjector.injectInteractor(presenter, (AccountRepository) accountRepositoryProvider.get());
            CallPresenterInjector.injectCallTimer(presenter, (SystemMessage) systemMessageProvider.get());
            CallPresenterInjector.injectCallRepository(presenter, (Repository) callEventTrackerProvider.get());
            CallPresenterInjector.injectCallLogger(presenter, (PermissionManager) permissionManagerProvider.get());
            return presenter;
        }

        /**
         * The player dialog receives GsmUtil, the same provider used by
         * PhoneService and MediaManager.
         */
        public final PlayerDialogPresenter populatePlayerDialogPresenter(PlayerDialogPresenter presenter) {
            PlayerDialogPresenterInjector.injectContext(presenter, (Context) contextProvider.get());
            PlayerDialogPresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            PlayerDialogPresenterInjector.injectApiGateway(presenter, (ApiGateway) apiGatewayProvider.get());
            PlayerDialogPresenterInjector.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            PlayerDialogPresenterInjector.injectGsmUtil(presenter, (GsmUtil) gsmUtilProvider.get());
            return presenter;
        }

        @Override
        public void injectManageMembersPresenter(ManageMembersPresenter presenter) {
            populateManageMembersPresenter(presenter);
        }

        @Override
        public void injectRecentsTabPresenter(RecentsTabPresenter presenter) {
            populateRecentsTabPresenter(presenter);
        }

        /**
         * Base activity fields only; the card content comes through the card presenters.
         */
        public final CardActivity populateCardActivity(CardActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        /**
         * Router, the API config from the app module and resources.
         */
        public final ProfileCallForwardPresenter populateProfileCallForwardPresenter(ProfileCallForwardPresenter presenter) {
            ProfileCallForwardInjector.injectRouter(presenter, (Router) routerProvider.get());
            ProfileCallForwardInjector.injectApiConfig(presenter, (ApiConfig) apiConfigProvider.get());
            ProfileCallForwardInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        @Override
        public void injectLoginWelcomePresenter(LoginWelcomePresenter presenter) {
            populateLoginWelcomePresenter(presenter);
        }

        @Override
        public void injectInsertPushTask(InsertPushTask task) {
            populateInsertPushTask(task);
        }

        /**
         * Router only.
         */
        public final CardPresenter populateCardPresenter(CardPresenter presenter) {
            CardPresenterBinder.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        /**
         * Permission manager only.
         */
        public final ProfileCreateFragment populateProfileCreateFragment(ProfileCreateFragment fragment) {
            ProfileCreateFragmentInjector.injectPermissionManager(fragment, (PermissionManager) permissionManagerProvider.get());
            return fragment;
        }

        @Override
        public void injectProfilesPresenter(ProfilesPresenter presenter) {
            populateProfilesPresenter(presenter);
        }

        @Override
        public void injectRefreshHistoryTask(RefreshHistoryTask task) {
            populateRefreshHistoryTask(task);
        }

        /**
         * The setter names do not follow the values passed, so eight values are paired by
         * parameter type. The presenter receives no CompositeDisposable, and the dialogs
         * repository and message repository are the ones the messaging tab and the history tasks
         * use.
         */
        public final ChatPresenter populateChatPresenter(ChatPresenter presenter) {
            ChatPresenterInjector.injectPreferences(presenter, (Router) routerProvider.get());
            ChatPresenterInjector.injectSettings(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            ChatPresenterInjector.injectRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            ChatPresenterInjector.injectNavigator(presenter, (MessageFlows) dialogsRepositoryProvider.get());
            ChatPresenterInjector.injectRouter(presenter, (MessageRepository) messageRepositoryProvider.get());
            ChatPresenterInjector.injectMessageStore(presenter, (ApiGateway) apiGatewayProvider.get());
            ChatPresenterInjector.injectStorage(presenter, (Analytics) analyticsTrackerProvider.get());
            ChatPresenterInjector.injectClipboardManager(presenter, (ClipboardManager) clipboardManagerProvider.get());
            return presenter;
        }

        /**
         * Ten fields. Country codes arrive cast to BitmapStore and the profiles gateway cast to
         * AccountServicesGateway, and this presenter is the only consumer of each.
         */
        public final ProfileCreatePresenter populateProfileCreatePresenter(ProfileCreatePresenter presenter) {
            ProfileCreatePresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            ProfileCreatePresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            ProfileCreatePresenterInjector.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            ProfileCreatePresenterInjector.injectApiGateway(presenter, (ApiGateway) apiGatewayProvider.get());
            ProfileCreatePresenterInjector.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            ProfileCreatePresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            ProfileCreatePresenterInjector.injectCountryCodes(presenter, (BitmapStore) countryCodesProvider.get());
            ProfileCreatePresenterInjector.injectAnalyticsTracker(presenter, (Analytics) analyticsTrackerProvider.get());
            ProfileCreatePresenterInjector.injectApiConfig(presenter, (ApiConfig) apiConfigProvider.get());
            ProfileCreatePresenterInjector.injectProfilesGateway(presenter, (AccountServicesGateway) profilesGatewayProvider.get());
            return presenter;
        }

        @Override
        public void injectProfileCreatePresenter(ProfileCreatePresenter presenter) {
            populateProfileCreatePresenter(presenter);
        }

        @Override
        public void injectCrmChatUserPickerPresenter(CrmChatUserPickerPresenter presenter) {
            populateCrmChatUserPickerPresenter(presenter);
        }

        /**
         * Base activity fields only.
         */
        public final CodecsActivity populateCodecsActivity(CodecsActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        /**
         * Base activity fields only.
         */
        public final ProfilesActivity populateProfilesActivity(ProfilesActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        @Override
        public void injectDevSettingsContentPresenter(DevSettingsContentPresenter presenter) {
            populateDevSettingsContentPresenter(presenter);
        }

        @Override
        public void injectAndroidContentFragment(AndroidContentFragment fragment) {
            populateAndroidContentFragment(fragment);
        }

        /**
         * Only the core service; codec data is read through it.
         */
        public final CodecsContentPresenter populateCodecsContentPresenter(CodecsContentPresenter presenter) {
            CodecsContentPresenterInjector.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            return presenter;
        }

        /**
         * Router, core service, a new CompositeDisposable and the account repository.
         */
        public final ProfilesListPresenter populateProfilesListPresenter(ProfilesListPresenter presenter) {
            ProfilesListPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            ProfilesListPresenterInjector.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            ProfilesListPresenterInjector.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            ProfilesListPresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            return presenter;
        }

        @Override
        public void injectSipHomePresenter(SipHomePresenter presenter) {
            populateSipHomePresenter(presenter);
        }

        @Override
        public void injectAndroidContentPresenter(AndroidContentPresenter presenter) {
            populateAndroidContentPresenter(presenter);
        }

        /**
         * Router only.
         */
        public final CodecsPresenter populateCodecsPresenter(CodecsPresenter presenter) {
            CodecsPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        /**
         * Router only.
         */
        public final ProfilesPresenter populateProfilesPresenter(ProfilesPresenter presenter) {
            ProfilesPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        /**
         * Returns the shared account repository from its DoubleCheck-wrapped provider, so callers
         * holding only the component interface get the same object the presenters receive.
         */
        @Override
        public AccountRepository provideSipCore() {
            return (AccountRepository) accountRepositoryProvider.get();
        }

        @Override
        public void injectCallPresenter(CallPresenter presenter) {
            populateCallPresenter(presenter);
        }

        /**
         * Base activity fields only.
         */
        public final CommentsActivity populateCommentsActivity(CommentsActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        /**
         * Only a new CompositeDisposable; the data sources go to RecentsTabPresenter.
         */
        public final RecentsTabFragment populateRecentsTabFragment(RecentsTabFragment fragment) {
            FragmentFieldSetters.injectRxSchedulers(fragment, (CompositeDisposable) rxSchedulersProvider.get());
            return fragment;
        }

        @Override
        public void injectContactCommentsPresenter(ContactCommentsPresenter presenter) {
            populateContactCommentsPresenter(presenter);
        }

        /**
         * Returns the object from chatInteractorProvider, built by FileGatewayFactory, cast to
         * StorageRepository, the same one CrmChatNamePresenter receives.
         */
        @Override
        public StorageRepository provideStorage() {
            return (StorageRepository) chatInteractorProvider.get();
        }

        /**
         * Router only; the comment data goes to ContactCommentsPresenter.
         */
        public final CommentsPresenter populateCommentsPresenter(CommentsPresenter presenter) {
            CommentsPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        /**
         * Nine fields. The recent calls gateway, contacts data source and clipboard are the shared
         * instances also held by the dialpad and contact card presenters.
         */
        public final RecentsTabPresenter populateRecentsTabPresenter(RecentsTabPresenter presenter) {
            PresenterFieldSetters.injectRouter(presenter, (Router) routerProvider.get());
            PresenterFieldSetters.injectRecentCallsGateway(presenter, (CallLogRepository) recentCallsGatewayProvider.get());
            PresenterFieldSetters.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            PresenterFieldSetters.injectContactsDataSource(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            PresenterFieldSetters.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            PresenterFieldSetters.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            PresenterFieldSetters.injectAnalyticsTracker(presenter, (Analytics) analyticsTrackerProvider.get());
            PresenterFieldSetters.injectRecordingsRepository(presenter, (BlacklistController) recordingsRepositoryProvider.get());
            PresenterFieldSetters.injectClipboardManager(presenter, (ClipboardManager) clipboardManagerProvider.get());
            return presenter;
        }

        @Override
        public void injectAndroidPresenter(AndroidPresenter presenter) {
            populateAndroidPresenter(presenter);
        }

        @Override
        public void injectStartPermissionsPresenter(StartPermissionsPresenter presenter) {
            populateStartPermissionsPresenter(presenter);
        }

        /**
         * Six fields, a new CompositeDisposable among them.
         */
        public final ConferenceSearchPresenter populateConferenceSearchPresenter(ConferenceSearchPresenter presenter) {
            ConferenceSearchPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            ConferenceSearchPresenterInjector.injectContactsDataSource(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            ConferenceSearchPresenterInjector.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            ConferenceSearchPresenterInjector.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            ConferenceSearchPresenterInjector.injectSystemMessage(presenter, (SystemMessage) systemMessageProvider.get());
            ConferenceSearchPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        /**
         * The message repository and account repository, both shared with the chat screens.
         */
        public final RefreshHistoryTask populateRefreshHistoryTask(RefreshHistoryTask task) {
            RefreshHistoryTaskInjector.injectMessagingGateway(task, (MessageRepository) messageRepositoryProvider.get());
            RefreshHistoryTaskInjector.injectAccountGateway(task, (AccountRepository) accountRepositoryProvider.get());
            return task;
        }

        @Override
        public void injectConnContentPresenter(ConnContentPresenter presenter) {
            populateConnContentPresenter(presenter);
        }

        @Override
        public void injectAndroidActivity(AndroidActivity activity) {
            populateAndroidActivity(activity);
        }

        /**
         * Base activity fields only.
         */
        public final ConnActivity populateConnActivity(ConnActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        /**
         * Base activity fields only.
         */
        public final RingtoneActivity populateRingtoneActivity(RingtoneActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        @Override
        public void injectPreferenceStore(PreferenceStore store) {
            populatePreferenceStore(store);
        }

        @Override
        public void injectCodecsPresenter(CodecsPresenter presenter) {
            populateCodecsPresenter(presenter);
        }

        /**
         * Router, core service and SIP settings.
         */
        public final ConnContentPresenter populateConnContentPresenter(ConnContentPresenter presenter) {
            ConnContentPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            ConnContentPresenterInjector.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            ConnContentPresenterInjector.injectSipSettings(presenter, (SettingsGateway) sipSettingsProvider.get());
            return presenter;
        }

        /**
         * Permission manager only.
         */
        public final RingtoneContentFragment populateRingtoneContentFragment(RingtoneContentFragment fragment) {
            RingtoneContentFragmentInjector.injectPermissionManager(fragment, (PermissionManager) permissionManagerProvider.get());
            return fragment;
        }

        @Override
        public void injectSipHome(SipHome home) {
            populateSipHome(home);
        }

        @Override
        public void injectLoginSplashPresenter(LoginSplashPresenter presenter) {
            populateLoginSplashPresenter(presenter);
        }

        /**
         * Router only.
         */
        public final ConnPresenter populateConnPresenter(ConnPresenter presenter) {
            ConnPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        /**
         * SIP settings, the account repository and the API gateway.
         */
        public final RingtoneContentPresenter populateRingtoneContentPresenter(RingtoneContentPresenter presenter) {
            RingtoneContentPresenterInjector.injectSipSettings(presenter, (SettingsGateway) sipSettingsProvider.get());
            RingtoneContentPresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            RingtoneContentPresenterInjector.injectApiGateway(presenter, (ApiGateway) apiGatewayProvider.get());
            return presenter;
        }

        @Override
        public void injectCodecsActivity(CodecsActivity activity) {
            populateCodecsActivity(activity);
        }

        @Override
        public void injectStartIntegrationPresenter(StartIntegrationPresenter presenter) {
            populateStartIntegrationPresenter(presenter);
        }

        /**
         * Thirteen fields. recentCallsGatewayProvider is read for two setters, so the recent calls
         * and call history fields hold one shared object, and the CompositeDisposable is the only
         * value created for this presenter alone.
         */
        public final ContactCardPresenter populateContactCardPresenter(ContactCardPresenter presenter) {
            ContactCardPresenterInjector.injectRecentCallsGateway(presenter, (CallLogRepository) recentCallsGatewayProvider.get());
            ContactCardPresenterInjector.injectRxSchedulers(presenter, (CompositeDisposable) rxSchedulersProvider.get());
            ContactCardPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            ContactCardPresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            ContactCardPresenterInjector.injectCallHistoryGateway(presenter, (CallLogRepository) recentCallsGatewayProvider.get());
            ContactCardPresenterInjector.injectContactsCardGateway(presenter, (ContactsCardGateway) contactsCardGatewayProvider.get());
            ContactCardPresenterInjector.injectApiGateway(presenter, (ApiGateway) apiGatewayProvider.get());
            ContactCardPresenterInjector.injectContactsDataSource(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            ContactCardPresenterInjector.injectClipboardManager(presenter, (ClipboardManager) clipboardManagerProvider.get());
            ContactCardPresenterInjector.injectSystemMessage(presenter, (SystemMessage) systemMessageProvider.get());
            ContactCardPresenterInjector.injectCoreService(presenter, (SipServiceClient) coreServiceProvider.get());
            ContactCardPresenterInjector.injectContext(presenter, (Context) contextProvider.get());
            ContactCardPresenterInjector.injectRecordingsRepository(presenter, (BlacklistController) recordingsRepositoryProvider.get());
            return presenter;
        }

        /**
         * Router only.
         */
        public final RingtonePresenter populateRingtonePresenter(RingtonePresenter presenter) {
            RingtonePresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        @Override
        public void injectCardActivity(CardActivity activity) {
            populateCardActivity(activity);
        }

        @Override
        public void injectConferenceSearchPresenter(ConferenceSearchPresenter presenter) {
            populateConferenceSearchPresenter(presenter);
        }

        /**
         * The comments repository from commentsRepositoryProvider is cast to CrmRepository here,
         * alongside the API gateway and account repository.
         */
        public final ContactCommentsPresenter populateContactCommentsPresenter(ContactCommentsPresenter presenter) {
            ContactCommentsPresenterInjector.injectCommentsRepository(presenter, (CrmRepository) commentsRepositoryProvider.get());
            ContactCommentsPresenterInjector.injectApiGateway(presenter, (ApiGateway) apiGatewayProvider.get());
            ContactCommentsPresenterInjector.injectAccountRepository(presenter, (AccountRepository) accountRepositoryProvider.get());
            return presenter;
        }

        /**
         * Three fields. The navigator slot gets a CompositeDisposable built inline, and the router
         * arrives through injectRepository.
         */
        public final SearchPresenter populateSearchPresenter(SearchPresenter presenter) {
            SearchPresenterInjector.injectRepository(presenter, (Router) routerProvider.get());
            SearchPresenterInjector.injectSearchState(presenter, (ContactsDataSource) contactsDataSourceProvider.get());
            SearchPresenterInjector.injectNavigator(presenter, new io.reactivex.rxjava3.disposables.CompositeDisposable());
            return presenter;
        }
    }
}
