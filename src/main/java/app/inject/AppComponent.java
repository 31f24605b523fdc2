package app.inject;

import android.content.Context;

import analytics.Analytics;
import app.data.di.SettingsPrefsFactory;
import app.data.di.SipSettingsFactory;
import app.di.AnalyticsProvider;
import app.di.PermissionManagerProvider;
import app.permission.PermissionManager;
import app.permission.mvp.PermissionPresenterBinder;
import app.resources.ResourceProvider;
import app.resources.ResourceProviderFactory;
import app.resources.ResourceProvider_Factory;
import app.account.gateway.AccountRepository;
import app.messaging.tasks.InsertPushTaskInjector;
import app.messaging.tasks.RefreshHistoryTaskInjector;
import app.messaging2.ApiGateway;
import app.messaging2.MessageRepository;
import app.messaging2.MessageRepositoryImpl;
import app.messaging.MessageFlows;
import app.start.StartPresenterInjector;
import app.start.integration.StartIntegrationFragmentInjector;
import app.start.integration.StartIntegrationPresenterInjector;
import app.start.permissions.StartPermissionsFragmentInjector;
import app.start.permissions.StartPermissionsPresenterInjector;
import app.ui.base.BaseActivity;
import app.ui.base.BaseActivityInjector;

import com.gartador.sip.core.messaging.InsertPushTask;
import com.gartador.sip.core.messaging.RefreshHistoryTask;
import com.gartador.sip.data.AppDatabase;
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
        /**
         * The account repository and the API gateway are bound where their implementations build
         * (the SIP and login work); until then a caller assigns these two fields.
         */
        public Provider accountRepositoryProvider;
        public Provider apiGatewayProvider;
        public Provider storageProvider;
        public Provider messagingDaoProvider;
        public Provider chatDaoProvider;
        public Provider messagingDbGatewayProvider;
        public Provider messagingPrefsProvider;
        public Provider messageRepositoryProvider;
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
         * MessageRepository is built from the API gateway, the SMS message flows and the
         * messaging preferences. RefreshHistoryTask receives it from the same provider.
         */
        public final InsertPushTask populateInsertPushTask(InsertPushTask task) {
            InsertPushTaskInjector.injectMessagingGateway(task, (MessageRepository) messageRepositoryProvider.get());
            return task;
        }

        public final RefreshHistoryTask populateRefreshHistoryTask(RefreshHistoryTask task) {
            RefreshHistoryTaskInjector.injectMessagingGateway(task, (MessageRepository) messageRepositoryProvider.get());
            RefreshHistoryTaskInjector.injectAccountGateway(task, (AccountRepository) accountRepositoryProvider.get());
            return task;
        }

        @Override
        public void injectInsertPushTask(InsertPushTask task) {
            populateInsertPushTask(task);
        }

        @Override
        public void injectRefreshHistoryTask(RefreshHistoryTask task) {
            populateRefreshHistoryTask(task);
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
        }

        public final void initThird(AppModule appModule, ResourceProviderFactory sipModule, app.di.AppModule ioModule, DataModule dataSourceModule) {
            routerProvider = DoubleCheck.provider(RepositoryFactory.create(appModule));
            navigationHolderProvider = DoubleCheck.provider(ApiClientFactory.create(appModule));
            // The SMS store: Room, its two SMS DAOs, the flows over them and the repository that
            // adds the API; the gateway is read when the repository is first asked for.
            storageProvider = DoubleCheck.provider((Provider) () -> dataSourceModule.provideDatabase((Context) contextProvider.get()));
            messagingDaoProvider = DoubleCheck.provider((Provider) () -> dataSourceModule.provideMessagingDao((AppDatabase) storageProvider.get()));
            chatDaoProvider = DoubleCheck.provider((Provider) () -> dataSourceModule.provideChatDao((AppDatabase) storageProvider.get()));
            messagingDbGatewayProvider = DoubleCheck.provider((Provider) () -> dataSourceModule.provideMessagingRepository((app.messaging.MessageDao) messagingDaoProvider.get(), (app.messaging.ChatDao) chatDaoProvider.get()));
            messagingPrefsProvider = DoubleCheck.provider((Provider) () -> ((Context) contextProvider.get()).getSharedPreferences("messaging_prefs", 0));
            messageRepositoryProvider = DoubleCheck.provider((Provider) () -> new MessageRepositoryImpl((ApiGateway) apiGatewayProvider.get(), (MessageFlows) messagingDbGatewayProvider.get(), (android.content.SharedPreferences) messagingPrefsProvider.get()));
        }
    }
}
