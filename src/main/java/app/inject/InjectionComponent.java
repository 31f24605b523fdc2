package app.inject;

import com.gartador.sip.ui.screen.login.scanner.LoginScannerFragment;
import com.gartador.sip.ui.screen.login.scanner.LoginScannerPresenter;
import com.gartador.sip.ui.SipHome;
import com.gartador.sip.ui.SipHomePresenter;
import com.gartador.sip.ui.screen.login.LoginActivity;
import com.gartador.sip.ui.screen.login.LoginPresenter;
import com.gartador.sip.ui.screen.login.check.LoginForgotCheckPresenter;
import com.gartador.sip.ui.screen.login.create.LoginCreatePresenter;
import com.gartador.sip.ui.screen.login.forgot.LoginForgotPresenter;
import com.gartador.sip.ui.screen.login.look.LoginLookTabsPresenter;
import com.gartador.sip.ui.screen.login.look.login.LoginWhereToLookPresenter;
import com.gartador.sip.ui.screen.login.look.qr.LoginLookQrPresenter;
import com.gartador.sip.ui.screen.login.splash.LoginSplashPresenter;
import com.gartador.sip.ui.screen.login.welcome.LoginWelcomePresenter;
import com.gartador.sip.ui.screen.messaging.MessagingActivity;
import com.gartador.sip.ui.screen.messaging.MessagingPresenter;
import com.gartador.sip.ui.screen.messaging.chat.ChatPresenter;
import com.gartador.sip.ui.screen.messaging.search.SearchPresenter;
import accounts.selector.AccountSelectorDialogFragment;
import com.gartador.sip.ui.screen.tab.dialpad.DialpadTabFragment;
import com.gartador.sip.ui.screen.tab.dialpad.DialpadTabPresenter;
import com.gartador.sip.ui.screen.tab.recents.RecentsTabFragment;
import com.gartador.sip.ui.screen.tab.recents.RecentsTabPresenter;
import app.call.CallStateMonitor;
import com.gartador.sip.ui.screen.call.CallActivity;
import com.gartador.sip.ui.screen.call.CallPresenter;
import com.gartador.sip.ui.screen.call.content.CallContentPresenter;
import com.gartador.sip.ui.screen.call.conference.ConferenceSearchPresenter;
import com.gartador.sip.ui.screen.call.transfer.TransferPresenter;
import com.gartador.sip.ui.screen.comments.CommentsActivity;
import com.gartador.sip.ui.screen.comments.CommentsPresenter;
import com.gartador.sip.ui.screen.comments.comments.ContactCommentsPresenter;
import com.gartador.sip.ui.screen.call.dtmf.DtmfPresenter;

import app.call2.MediaManager;

import app.sip.call.PhoneController;

import app.ui.base.BaseActivity;

import com.gartador.sip.core.service.PhoneClientConnectionManager;
import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.core.messaging.InsertPushTask;
import com.gartador.sip.core.push.SendTokenTask;
import com.gartador.sip.core.push.fcm.FCMService;
import com.gartador.sip.core.messaging.RefreshHistoryTask;
import com.gartador.sip.ui.screen.start.StartActivity;
import com.gartador.sip.ui.screen.start.StartPresenter;
import com.gartador.sip.ui.screen.start.fullscreen.FullscreenPermissionPresenter;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationFragment;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationPresenter;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsFragment;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsPresenter;

import com.gartador.sip.ui.screen.settings.about.AboutActivity;
import com.gartador.sip.ui.screen.settings.about.AboutPresenter;
import com.gartador.sip.ui.screen.settings.about.content.AboutContentPresenter;
import com.gartador.sip.ui.screen.settings.developer.DevSettingsActivity;
import com.gartador.sip.ui.screen.settings.developer.DevSettingsPresenter;
import com.gartador.sip.ui.screen.settings.developer.content.DevSettingsContentPresenter;

/**
 * Each inject method takes an object that already exists and returns nothing. The object is
 * created elsewhere and passed in, typically from its own lifecycle start. The two provide methods
 * instead return an object. Method names do not always match the parameter type, so pick the
 * overload by the parameter, not by the name.
 */
public interface InjectionComponent {
    /**
     * Takes any BaseActivity, so every subclass can use this one method. Subclasses with their own
     * method here, such as CallActivity, can be passed to either method.
     */
    void injectCallHandler(BaseActivity baseActivity);

    void injectStartActivity(StartActivity startActivity);

    void injectStartPermissionsFragment(StartPermissionsFragment startPermissionsFragment);

    void injectFullscreenPermissionPresenter(FullscreenPermissionPresenter fullscreenPermissionPresenter);

    void injectStartPresenter(StartPresenter startPresenter);

    void injectStartIntegrationFragment(StartIntegrationFragment startIntegrationFragment);

    void injectStartPermissionsPresenter(StartPermissionsPresenter startPermissionsPresenter);

    void injectStartIntegrationPresenter(StartIntegrationPresenter startIntegrationPresenter);

    void injectAboutActivity(AboutActivity aboutActivity);

    void injectAboutPresenter(AboutPresenter aboutPresenter);

    void injectAboutContentPresenter(AboutContentPresenter aboutContentPresenter);

    void injectDevSettingsActivity(DevSettingsActivity devSettingsActivity);

    void injectDevSettingsPresenter(DevSettingsPresenter devSettingsPresenter);

    void injectDevSettingsContentPresenter(DevSettingsContentPresenter devSettingsContentPresenter);
    /**
     * Takes a PhoneController, although the name says session.
     */
    void injectSession(PhoneController session);

    /**
     * Takes a PhoneClientConnectionManager, although the name says helper.
     */
    void injectPhoneServiceHelper(PhoneClientConnectionManager phoneClientConnectionManager);

    /**
     * Takes a CallStateMonitor, although the name says message store. NotifierFactory provides the
     * same type.
     */
    void injectMessageStore(CallStateMonitor callStateMonitor);

    /**
     * Takes the FCMService instance.
     */
    void injectFcmService(FCMService fCMService);

    /**
     * Takes the PhoneService instance. PhoneClientConnectionManager has a separate method.
     */
    void injectPhoneService(PhoneService phoneService);

    /**
     * Takes a MediaManager, although the name says call state.
     */
    void injectCallState(MediaManager mediaManager);
    /**
     * Takes an InsertPushTask.
     */
    void injectInsertPushTask(InsertPushTask insertPushTask);

    /**
     * Takes a RefreshHistoryTask.
     */
    void injectRefreshHistoryTask(RefreshHistoryTask refreshHistoryTask);

    void injectSipHome(SipHome sipHome);

    void injectSipHomePresenter(SipHomePresenter sipHomePresenter);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectLoginPresenter(LoginPresenter loginPresenter);

    void injectLoginSplashPresenter(LoginSplashPresenter loginSplashPresenter);

    void injectLoginWelcomePresenter(LoginWelcomePresenter loginWelcomePresenter);

    void injectLoginCreatePresenter(LoginCreatePresenter loginCreatePresenter);

    void injectLoginForgotPresenter(LoginForgotPresenter loginForgotPresenter);

    void injectLoginForgotCheckPresenter(LoginForgotCheckPresenter loginForgotCheckPresenter);

    void injectLoginLookTabsPresenter(LoginLookTabsPresenter loginLookTabsPresenter);

    void injectLoginWhereToLookPresenter(LoginWhereToLookPresenter loginWhereToLookPresenter);

    void injectLoginLookQrPresenter(LoginLookQrPresenter loginLookQrPresenter);

    void injectLoginScannerPresenter(LoginScannerPresenter loginScannerPresenter);

    void injectLoginScannerFragment(LoginScannerFragment loginScannerFragment);

    void injectDialpadTabFragment(DialpadTabFragment dialpadTabFragment);

    void injectDialpadTabPresenter(DialpadTabPresenter dialpadTabPresenter);

    void injectRecentsTabFragment(RecentsTabFragment recentsTabFragment);

    void injectRecentsTabPresenter(RecentsTabPresenter recentsTabPresenter);

    void injectSyncHelper(AccountSelectorDialogFragment accountSelectorDialogFragment);

    // The inject(this) form the screens call: one overload a type, picked by the argument's type.

    default void inject(BaseActivity target) { injectCallHandler(target); }

    default void inject(StartActivity target) { injectStartActivity(target); }

    default void inject(StartPermissionsFragment target) { injectStartPermissionsFragment(target); }

    default void inject(FullscreenPermissionPresenter target) { injectFullscreenPermissionPresenter(target); }

    default void inject(StartPresenter target) { injectStartPresenter(target); }

    default void inject(StartIntegrationFragment target) { injectStartIntegrationFragment(target); }

    default void inject(StartPermissionsPresenter target) { injectStartPermissionsPresenter(target); }

    default void inject(StartIntegrationPresenter target) { injectStartIntegrationPresenter(target); }

    default void inject(AboutActivity target) { injectAboutActivity(target); }

    default void inject(AboutPresenter target) { injectAboutPresenter(target); }

    default void inject(AboutContentPresenter target) { injectAboutContentPresenter(target); }

    default void inject(DevSettingsActivity target) { injectDevSettingsActivity(target); }

    default void inject(DevSettingsPresenter target) { injectDevSettingsPresenter(target); }

    default void inject(DevSettingsContentPresenter target) { injectDevSettingsContentPresenter(target); }
    default void inject(PhoneController target) { injectSession(target); }

    default void inject(PhoneClientConnectionManager target) { injectPhoneServiceHelper(target); }

    default void inject(CallStateMonitor target) { injectMessageStore(target); }

    default void inject(FCMService target) { injectFcmService(target); }

    default void inject(PhoneService target) { injectPhoneService(target); }

    default void inject(MediaManager target) { injectCallState(target); }
    default void inject(InsertPushTask target) { injectInsertPushTask(target); }

    default void inject(RefreshHistoryTask target) { injectRefreshHistoryTask(target); }

    /**
     * Takes a SendTokenTask.
     */
    void injectSendTokenTask(SendTokenTask sendTokenTask);

    default void inject(SendTokenTask target) { injectSendTokenTask(target); }

    void injectMessagingActivity(MessagingActivity messagingActivity);

    void injectMessagingPresenter(MessagingPresenter messagingPresenter);

    void injectChatPresenter(ChatPresenter chatPresenter);

    void injectSearchPresenter(SearchPresenter searchPresenter);

    default void inject(MessagingActivity target) { injectMessagingActivity(target); }
    default void inject(SipHome target) { injectSipHome(target); }
    default void inject(SipHomePresenter target) { injectSipHomePresenter(target); }
    default void inject(LoginActivity target) { injectLoginActivity(target); }
    default void inject(LoginPresenter target) { injectLoginPresenter(target); }
    default void inject(LoginSplashPresenter target) { injectLoginSplashPresenter(target); }
    default void inject(LoginWelcomePresenter target) { injectLoginWelcomePresenter(target); }
    default void inject(LoginCreatePresenter target) { injectLoginCreatePresenter(target); }
    default void inject(LoginForgotPresenter target) { injectLoginForgotPresenter(target); }
    default void inject(LoginForgotCheckPresenter target) { injectLoginForgotCheckPresenter(target); }
    default void inject(LoginLookTabsPresenter target) { injectLoginLookTabsPresenter(target); }
    default void inject(LoginWhereToLookPresenter target) { injectLoginWhereToLookPresenter(target); }
    default void inject(LoginLookQrPresenter target) { injectLoginLookQrPresenter(target); }
    default void inject(LoginScannerPresenter target) { injectLoginScannerPresenter(target); }
    default void inject(LoginScannerFragment target) { injectLoginScannerFragment(target); }
    default void inject(DialpadTabFragment target) { injectDialpadTabFragment(target); }

    default void inject(DialpadTabPresenter target) { injectDialpadTabPresenter(target); }

    default void inject(RecentsTabFragment target) { injectRecentsTabFragment(target); }

    default void inject(RecentsTabPresenter target) { injectRecentsTabPresenter(target); }

    default void inject(AccountSelectorDialogFragment target) { injectSyncHelper(target); }

    void injectDtmfPresenter(DtmfPresenter dtmfPresenter);

    default void inject(DtmfPresenter target) { injectDtmfPresenter(target); }

    void injectCallActivity(CallActivity callActivity);

    void injectCallPresenter(CallPresenter callPresenter);

    void injectCallContentPresenter(CallContentPresenter callContentPresenter);

    default void inject(CallPresenter target) { injectCallPresenter(target); }

    default void inject(CallContentPresenter target) { injectCallContentPresenter(target); }

    void injectZApp(com.gartador.sip.ZApp zApp);

    void injectTransferPresenter(TransferPresenter transferPresenter);

    void injectCommentsActivity(CommentsActivity commentsActivity);

    void injectCommentsPresenter(CommentsPresenter commentsPresenter);

    void injectContactCommentsPresenter(ContactCommentsPresenter contactCommentsPresenter);

    void injectConferenceSearchPresenter(ConferenceSearchPresenter conferenceSearchPresenter);

    default void inject(TransferPresenter target) { injectTransferPresenter(target); }

    default void inject(CommentsActivity target) { injectCommentsActivity(target); }

    default void inject(CommentsPresenter target) { injectCommentsPresenter(target); }

    default void inject(ContactCommentsPresenter target) { injectContactCommentsPresenter(target); }

    default void inject(ConferenceSearchPresenter target) { injectConferenceSearchPresenter(target); }
}
