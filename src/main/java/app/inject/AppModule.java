package app.inject;

import deeplink.TelephonyAdapter;
import app.account.gateway.AccountRepository;
import app.bluetooth.CallBridge;
import app.call2.IncomingCallHandler;
import app.call2.MediaManager;
import settings.SettingsGateway;
import app.contactsync.ContactsDataSource;
import app.resources.ResourceProvider;
import com.gartador.sip.ui.screen.call.CallNotification;
import android.content.Context;

import analytics.Analytics;
import analytics.Repository;
import app.call.CallStateMonitor;
import app.sip.call.PhoneController;
import com.gartador.sip.core.service.SipServiceClient;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;

import navigation.Router;

/**
 * Application-wide bindings: the application context and the one Cicerone instance whose router
 * the presenters navigate with and whose navigator holder the activities attach to.
 */
public final class AppModule {
    public final Context context;
    public final Cicerone<Router> cicerone = Cicerone.Companion.create(new Router());

    public AppModule(Context context) {
        this.context = context;
    }

    public final Context provideContext() {
        return context;
    }

    /**
     * Returns the Router, although the name says repository.
     */
    public final Router provideRepository() {
        return cicerone.getRouter();
    }

    /**
     * Returns the NavigatorHolder of the same Cicerone.
     */
    public final NavigatorHolder provideApiClient() {
        return cicerone.getNavigatorHolder();
    }

    /**
     * The app's one client of the phone service. An empty name lets the client name its node
     * itself.
     */
    public final SipServiceClient provideCoreService(Context context) {
        return new SipServiceClient("", context);
    }

    /**
     * Returns the CallStateMonitor, although the name says notifier.
     */
    public final CallStateMonitor provideNotifier() {
        return new CallStateMonitor();
    }

    /**
     * Returns the PhoneController, although the name says session.
     */
    public final PhoneController provideSession() {
        return new PhoneController();
    }

    /**
     * Returns the shared CompositeDisposable, although the name says schedulers.
     */
    public final CompositeDisposable provideRxSchedulers() {
        return new CompositeDisposable();
    }

    /** The system clipboard, for copying messages. */
    public final android.content.ClipboardManager provideClipboardManager() {
        return (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The analytics tracker the login screens report their steps to. */
    public final analytics.AnalyticsTracker provideAnalytics() {
        return new analytics.AnalyticsTracker();
    }

    /** The holder the forwarding screen hands its edited forwarding back to the account screen in. */
    public final app.settings.profiles.ApiConfig provideApiConfig() {
        return new app.settings.profiles.ApiConfig();
    }

    /** A new contacts list adapter for each contacts tab. */
    public final adapters.ContactsAdapter provideContextService(Context context) {
        return new adapters.ContactsAdapter();
    }

    /**
     * The outside numbers (links, the system dialer) the dialpad takes up.
     */
    public final TelephonyAdapter provideTelephonyAdapter() {
        return new TelephonyAdapter();
    }

    /**
     * The call notifications (incoming, ongoing) on the application context.
     */
    public final CallNotification provideCallNotification(ResourceProvider resourceHelper, ContactsDataSource contactsDataSource, MediaManager mediaManager) {
        return new CallNotification(context, resourceHelper, contactsDataSource, mediaManager);
    }

    /**
     * The call-push handler: it watches the phone controller for incoming calls and routes call
     * pushes to it.
     */
    public final IncomingCallHandler provideCallEngine(AccountRepository accountGateway, SipServiceClient phoneClient, SettingsGateway settingsGateway, Repository callAnalyticsController, PhoneController phoneApp, CallNotification callNotification, ResourceProvider resourceHelper, MediaManager mediaManager, CallBridge dndUtil) {
        return new IncomingCallHandler(accountGateway, phoneApp, phoneClient, settingsGateway, callAnalyticsController, callNotification, resourceHelper, mediaManager, dndUtil);
    }
}
