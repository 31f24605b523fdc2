package app.inject;

import android.content.Context;

import analytics.Analytics;
import analytics.Repository;
import app.account.gateway.AccountRepository;
import app.audio.ResourceLoader;
import app.bluetooth.BluetoothScoController;
import app.bluetooth.CallBridge;
import app.bluetooth.GsmUtil;
import app.call.CallStateMonitor;
import app.call.CallStateMonitorInjector;
import app.call2.MediaManager;
import app.call2.MediaManagerInjector;
import app.call2.PhoneServiceInjector;
import app.calllog.CallLogRepository;
import app.data.di.AccountDaoFactory;
import app.data.di.AccountRepositoryFactory;
import app.data.di.CallDaoFactory;
import app.data.di.DataPrefsFactory;
import app.data.di.RecentCallsGatewayFactory;
import app.data.di.StorageFactory;
import app.di.BluetoothScoControllerProvider;
import app.di.GsmUtilProvider;
import app.di.MediaManagerProvider;
import app.di.PushTokenManagerProvider;
import app.di.RemoteConfigProvider;
import app.di.ResourcesProvider;
import app.di.SystemInfoProvider;
import app.push.PushTokenManager;
import app.sip.call.PhoneController;
import app.sip.call.PhoneControllerInjector;
import com.gartador.sip.core.service.PhoneClientConnectionManager;
import com.gartador.sip.core.service.PhoneClientConnectionManagerInjector;
import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.core.service.SipServiceClient;
import config.RemoteConfigManager;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import network.Connectivity;
import app.data.di.SettingsPrefsFactory;
import app.data.di.SipSettingsFactory;
import app.di.AnalyticsProvider;
import app.di.PermissionManagerProvider;
import app.permission.PermissionManager;
import app.permission.mvp.PermissionPresenterBinder;
import app.resources.ResourceProvider;
import app.resources.ResourceProviderFactory;
import app.resources.ResourceProvider_Factory;
import app.start.StartPresenterInjector;
import app.start.integration.StartIntegrationFragmentInjector;
import app.start.integration.StartIntegrationPresenterInjector;
import app.start.permissions.StartPermissionsFragmentInjector;
import app.start.permissions.StartPermissionsPresenterInjector;
import app.ui.base.BaseActivity;
import app.ui.base.BaseActivityInjector;

import com.gartador.sip.data.DataModule;
import com.gartador.sip.ui.screen.start.StartActivity;
import com.gartador.sip.ui.screen.start.StartPresenter;
import com.gartador.sip.ui.screen.start.fullscreen.FullscreenPermissionPresenter;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationFragment;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationPresenter;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsFragment;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsPresenter;
import com.github.terrakok.cicerone.NavigatorHolder;

import navigation.Router;
import settings.SettingsGateway;

import app.di.scope.DoubleCheck;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

/**
 * Dagger component: wires the application modules and injects dependencies into screens, presenters and services.
 */
public abstract class AppComponent {
    /**
     * Entry point for building the graph. The returned Builder must be given an AppModule and a
     * DataModule before build() is called. The other four modules have defaults.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the six modules the component is built from. Only appModule and dataSource have
     * setters, and both reject null through checkNotNull. The other four fields are public and are
     * filled with a fresh default instance in build() when they are still null. A caller that
     * needs a configured instance of one of those four assigns the field directly before calling
     * build().
     */
    public static final class Builder {
        public AppModule appModule;
        public ResourceProviderFactory sipModule;
        public app.di.AppModule ioModule;
        public DataModule dataSource;

        /**
         * A null module is rejected here at the call site rather than later in build(). Calling
         * the setter again replaces the earlier module.
         */
        public Builder appModule(AppModule value) {
            appModule = Preconditions.checkNotNull(value);
            return this;
        }

        /**
         * The two required modules are checked and the four optional ones defaulted before
         * anything is constructed. The new component then runs all four init steps in its
         * constructor. Each default is created inside this call, so components built from separate
         * Builders never share a default module instance.
         */
        public InjectionComponent build() {
            // AppModule has no default. The context, core service, router, navigation holder, call
            // state monitor, phone controller, clipboard and API config bindings are all created
            // from it, so build() stops here when it was never set.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // The optional modules are created with their no-argument constructors. A value
            // assigned to the public field beforehand is kept as it is.
            if (sipModule == null) {
                sipModule = new ResourceProviderFactory();
            }
            if (ioModule == null) {
                ioModule = new app.di.AppModule();
            }
            // This check runs after the defaults are filled in, so appModule() and dataModule()
            // can be called in either order. DataModule backs the storage, the preferences, every
            // DAO and most repositories, so like AppModule it has no default.
            Preconditions.checkBuilderRequirement(dataSource, DataModule.class);
            return new AppComponentImpl(appModule, sipModule, ioModule, dataSource);
        }

        /**
         * Follows the same null rule as appModule(). It may be called before or after appModule().
         */
        public Builder dataModule(DataModule value) {
            dataSource = Preconditions.checkNotNull(value);
            return this;
        }

        public Builder() {
        }
    }

    /**
     * The component implementation. Each field holds the Provider for one binding, and almost all
     * are wrapped in DoubleCheck.provider. The fields use the raw Provider type, so every use site
     * casts the result of get(). A binding of the wrong type therefore fails with
     * ClassCastException at injection time, not at compile time.
     */
    public static final class AppComponentImpl implements InjectionComponent {
        public Provider contextProvider;
        public Provider resourceProviderProvider;
        public Provider permissionManagerProvider;
        public Provider settingsPrefsProvider;
        public Provider sipSettingsProvider;
        public Provider analyticsTrackerProvider;
        public Provider routerProvider;
        public Provider navigationHolderProvider;
        public Provider dataPrefsProvider;
        public Provider storageProvider;
        public Provider accountDaoProvider;
        public Provider coreServiceProvider;
        public Provider accountRepositoryProvider;
        public Provider rxSchedulersProvider;
        public Provider pushTokenManagerProvider;
        public Provider callDaoProvider;
        public Provider recentCallsGatewayProvider;
        public Provider callStateMonitorProvider;
        public Provider mediaManagerProvider;
        public Provider phoneControllerProvider;
        public Provider callEventTrackerProvider;
        public Provider bluetoothScoControllerProvider;
        public Provider connectivityProvider;
        public Provider gsmUtilProvider;
        public Provider audioFocusProvider;
        public Provider callBridgeProvider;
        public Provider remoteConfigProvider;
        public final AppComponentImpl appComponentImpl = this;

        public AppComponentImpl(AppModule appModule, ResourceProviderFactory sipModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            initFirst(appModule, sipModule, ioModule, dataSourceModule);
            initSecond(appModule, sipModule, ioModule, dataSourceModule);
            initThird(appModule, sipModule, ioModule, dataSourceModule);
        }

        public final StartActivity populateStartActivity(StartActivity activity) {
            BaseActivityInjector.injectRouter(activity, (Router) routerProvider.get());
            BaseActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) navigationHolderProvider.get());
            BaseActivityInjector.injectSipSettings(activity, (SettingsGateway) sipSettingsProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (Analytics) analyticsTrackerProvider.get());
            BaseActivityInjector.injectPermissionManager(activity, (PermissionManager) permissionManagerProvider.get());
            return activity;
        }

        /**
         * The start screens only need the permission manager at fragment level. Navigation and
         * resources go to their presenters.
         */
        public final StartIntegrationFragment populateStartIntegrationFragment(StartIntegrationFragment fragment) {
            StartIntegrationFragmentInjector.injectPermissionManager(fragment, (PermissionManager) permissionManagerProvider.get());
            return fragment;
        }

        /**
         * Gets SipSettings but no API gateway or account repository. Only routing, settings and
         * string resources are set.
         */
        public final StartIntegrationPresenter populateStartIntegrationPresenter(StartIntegrationPresenter presenter) {
            StartIntegrationPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            StartIntegrationPresenterInjector.injectSipSettings(presenter, (SettingsGateway) sipSettingsProvider.get());
            StartIntegrationPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            return presenter;
        }

        public final StartPermissionsFragment populateStartPermissionsFragment(StartPermissionsFragment fragment) {
            StartPermissionsFragmentInjector.injectPermissionManager(fragment, (PermissionManager) permissionManagerProvider.get());
            return fragment;
        }

        /**
         * Shares permissionManagerProvider with StartPermissionsFragment, so the fragment and its
         * presenter are given permission state from one source.
         */
        public final StartPermissionsPresenter populateStartPermissionsPresenter(StartPermissionsPresenter presenter) {
            StartPermissionsPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            StartPermissionsPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProviderProvider.get());
            StartPermissionsPresenterInjector.injectPermissionManager(presenter, (PermissionManager) permissionManagerProvider.get());
            return presenter;
        }

        public final StartPresenter populateStartPresenter(StartPresenter presenter) {
            StartPresenterInjector.injectRouter(presenter, (Router) routerProvider.get());
            return presenter;
        }

        /**
         * Receives the Context from contextProvider, the first binding created. Almost every
         * context-taking factory in the init steps is built from that same provider.
         */
        public final FullscreenPermissionPresenter populateFullscreenPermissionPresenter(FullscreenPermissionPresenter presenter) {
            PermissionPresenterBinder.injectRouter(presenter, (Router) routerProvider.get());
            PermissionPresenterBinder.injectContext(presenter, (Context) contextProvider.get());
            PermissionPresenterBinder.injectPermissionManager(presenter, (PermissionManager) permissionManagerProvider.get());
            return presenter;
        }

        /**
         * The generic form of the base-activity injection. Every activity-specific populate method
         * repeats these five calls rather than calling this one, so a change here alone does not
         * reach them.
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
         * Populates the PhoneController instance passed in, which injects itself from its
         * constructor; phoneControllerProvider is where that instance comes from.
         */
        public final PhoneController populatePhoneController(PhoneController controller) {
            PhoneControllerInjector.injectGsmUtil(controller, (GsmUtil) gsmUtilProvider.get());
            PhoneControllerInjector.injectConnectivity(controller, (Connectivity) connectivityProvider.get());
            PhoneControllerInjector.injectCallEventTracker(controller, (Repository) callEventTrackerProvider.get());
            PhoneControllerInjector.injectSipSettings(controller, (SettingsGateway) sipSettingsProvider.get());
            PhoneControllerInjector.injectCallBridge(controller, (CallBridge) callBridgeProvider.get());
            PhoneControllerInjector.injectPushTokenManager(controller, (PushTokenManager) pushTokenManagerProvider.get());
            return controller;
        }

        public final CallStateMonitor populateCallStateMonitor(CallStateMonitor monitor) {
            CallStateMonitorInjector.injectPhoneClient(monitor, (SipServiceClient) coreServiceProvider.get());
            return monitor;
        }

        public final MediaManager populateMediaManager(MediaManager manager) {
            MediaManagerInjector.injectAudioFocus(manager, (ResourceLoader) audioFocusProvider.get());
            MediaManagerInjector.injectBluetoothScoController(manager, (BluetoothScoController) bluetoothScoControllerProvider.get());
            MediaManagerInjector.injectGsmUtil(manager, (GsmUtil) gsmUtilProvider.get());
            MediaManagerInjector.injectPhoneController(manager, (PhoneController) phoneControllerProvider.get());
            MediaManagerInjector.injectSipSettings(manager, (SettingsGateway) sipSettingsProvider.get());
            return manager;
        }

        /**
         * The API gateway, blacklist, CRM customers and call notification fields stay unset until
         * those classes are in the build.
         */
        public final PhoneService populatePhoneService(PhoneService service) {
            PhoneServiceInjector.injectCallStateMonitor(service, (CallStateMonitor) callStateMonitorProvider.get());
            PhoneServiceInjector.injectDisposables(service, (CompositeDisposable) rxSchedulersProvider.get());
            PhoneServiceInjector.injectRecentCallsGateway(service, (CallLogRepository) recentCallsGatewayProvider.get());
            PhoneServiceInjector.injectAccountRepository(service, (AccountRepository) accountRepositoryProvider.get());
            PhoneServiceInjector.injectMediaManager(service, (MediaManager) mediaManagerProvider.get());
            PhoneServiceInjector.injectPushTokenManager(service, (PushTokenManager) pushTokenManagerProvider.get());
            PhoneServiceInjector.injectPhoneController(service, (PhoneController) phoneControllerProvider.get());
            PhoneServiceInjector.injectCallEventTracker(service, (Repository) callEventTrackerProvider.get());
            PhoneServiceInjector.injectResourceProvider(service, (ResourceProvider) resourceProviderProvider.get());
            PhoneServiceInjector.injectAnalyticsTracker(service, (Analytics) analyticsTrackerProvider.get());
            PhoneServiceInjector.injectGsmUtil(service, (GsmUtil) gsmUtilProvider.get());
            PhoneServiceInjector.injectRemoteConfigManager(service, (RemoteConfigManager) remoteConfigProvider.get());
            return service;
        }

        public final PhoneClientConnectionManager populatePhoneClientConnectionManager(PhoneClientConnectionManager manager) {
            PhoneClientConnectionManagerInjector.injectPhoneClient(manager, (SipServiceClient) coreServiceProvider.get());
            return manager;
        }

        @Override
        public void injectSession(PhoneController session) {
            populatePhoneController(session);
        }

        @Override
        public void injectPhoneServiceHelper(PhoneClientConnectionManager phoneClientConnectionManager) {
            populatePhoneClientConnectionManager(phoneClientConnectionManager);
        }

        @Override
        public void injectMessageStore(CallStateMonitor callStateMonitor) {
            populateCallStateMonitor(callStateMonitor);
        }

        @Override
        public void injectPhoneService(PhoneService phoneService) {
            populatePhoneService(phoneService);
        }

        @Override
        public void injectCallState(MediaManager mediaManager) {
            populateMediaManager(mediaManager);
        }

        @Override
        public void injectCallHandler(BaseActivity activity) {
            populateBaseActivity(activity);
        }

        @Override
        public void injectStartActivity(StartActivity activity) {
            populateStartActivity(activity);
        }

        @Override
        public void injectStartPermissionsFragment(StartPermissionsFragment fragment) {
            populateStartPermissionsFragment(fragment);
        }

        @Override
        public void injectFullscreenPermissionPresenter(FullscreenPermissionPresenter presenter) {
            populateFullscreenPermissionPresenter(presenter);
        }

        @Override
        public void injectStartPresenter(StartPresenter presenter) {
            populateStartPresenter(presenter);
        }

        @Override
        public void injectStartIntegrationFragment(StartIntegrationFragment fragment) {
            populateStartIntegrationFragment(fragment);
        }

        @Override
        public void injectStartPermissionsPresenter(StartPermissionsPresenter presenter) {
            populateStartPermissionsPresenter(presenter);
        }

        @Override
        public void injectStartIntegrationPresenter(StartIntegrationPresenter presenter) {
            populateStartIntegrationPresenter(presenter);
        }

        /**
         * First init step: the context, preferences, permission and settings bindings.
         */
        public final void initFirst(AppModule appModule, ResourceProviderFactory sipModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            // Created first because most factories in all four steps take contextProvider.
            contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
            resourceProviderProvider = DoubleCheck.provider(ResourceProvider_Factory.create(sipModule, contextProvider));
            // Must precede sipSettingsProvider and deviceContactsProvider, both of which take it.
            permissionManagerProvider = DoubleCheck.provider(PermissionManagerProvider.create(ioModule, contextProvider));
            settingsPrefsProvider = DoubleCheck.provider(SettingsPrefsFactory.create(dataSourceModule, contextProvider));
            sipSettingsProvider = DoubleCheck.provider(SipSettingsFactory.create(dataSourceModule, contextProvider, settingsPrefsProvider, permissionManagerProvider));
        }

        public final void initSecond(AppModule appModule, ResourceProviderFactory sipModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            analyticsTrackerProvider = DoubleCheck.provider(AnalyticsProvider.create(ioModule, contextProvider));
            dataPrefsProvider = DoubleCheck.provider(DataPrefsFactory.create(dataSourceModule, contextProvider));
            storageProvider = DoubleCheck.provider(StorageFactory.create(dataSourceModule, contextProvider));
            accountDaoProvider = DoubleCheck.provider(AccountDaoFactory.create(dataSourceModule, storageProvider));
            coreServiceProvider = DoubleCheck.provider(CoreServiceFactory.create(appModule, contextProvider));
            accountRepositoryProvider = DoubleCheck.provider(AccountRepositoryFactory.create(dataSourceModule, dataPrefsProvider, accountDaoProvider, coreServiceProvider));
            rxSchedulersProvider = DoubleCheck.provider(RxSchedulersFactory.create(appModule));
            pushTokenManagerProvider = DoubleCheck.provider(PushTokenManagerProvider.create(ioModule, contextProvider, accountRepositoryProvider, rxSchedulersProvider));
            callDaoProvider = DoubleCheck.provider(CallDaoFactory.create(dataSourceModule, storageProvider));
            recentCallsGatewayProvider = DoubleCheck.provider(RecentCallsGatewayFactory.create(dataSourceModule, contextProvider, callDaoProvider, sipSettingsProvider, permissionManagerProvider));
            callStateMonitorProvider = DoubleCheck.provider(NotifierFactory.create(appModule));
            mediaManagerProvider = DoubleCheck.provider(MediaManagerProvider.create(ioModule, contextProvider));
            phoneControllerProvider = DoubleCheck.provider(SessionFactory.create(appModule));
            callEventTrackerProvider = DoubleCheck.provider(CallEventTrackerFactory.create(appModule, analyticsTrackerProvider));
            bluetoothScoControllerProvider = DoubleCheck.provider(BluetoothScoControllerProvider.create(ioModule, contextProvider, permissionManagerProvider));
            connectivityProvider = DoubleCheck.provider(ConnectivityFactory.create(appModule, contextProvider));
            gsmUtilProvider = DoubleCheck.provider(GsmUtilProvider.create(ioModule, contextProvider, sipSettingsProvider));
            audioFocusProvider = DoubleCheck.provider(ResourcesProvider.create(ioModule, contextProvider));
            callBridgeProvider = DoubleCheck.provider(SystemInfoProvider.create(ioModule, contextProvider));
            remoteConfigProvider = DoubleCheck.provider(RemoteConfigProvider.create(ioModule, sipSettingsProvider));
        }

        public final void initThird(AppModule appModule, ResourceProviderFactory sipModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            routerProvider = DoubleCheck.provider(RepositoryFactory.create(appModule));
            navigationHolderProvider = DoubleCheck.provider(ApiClientFactory.create(appModule));
        }
    }
}
