package app.inject;

import app.messaging2.StorageRepository;

import app.call.CallStateMonitor;

import app.account.gateway.AccountRepository;

import app.bluetooth.PreferenceStore;

import app.call2.MediaManager;

import app.sip.call.PhoneController;

import app.ui.base.BaseActivity;

import accounts.selector.AccountSelectorDialogFragment;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.messaging.InsertPushTask;
import com.gartador.sip.core.messaging.RefreshHistoryTask;
import com.gartador.sip.core.push.SendTokenTask;
import com.gartador.sip.core.push.fcm.FCMService;
import com.gartador.sip.core.service.PhoneClientConnectionManager;
import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.core.sync.AuthenticationService;
import com.gartador.sip.core.sync.SyncTask;
import com.gartador.sip.ui.SipHome;
import com.gartador.sip.ui.SipHomePresenter;
import com.gartador.sip.ui.screen.call.CallActivity;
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

/**
 * Each inject method takes an object that already exists and returns nothing. The object is
 * created elsewhere and passed in, typically from its own lifecycle start. The two provide methods
 * instead return an object. Method names do not always match the parameter type, so pick the
 * overload by the parameter, not by the name.
 */
public interface InjectionComponent {
    /**
     * Takes a PhoneController, although the name says session.
     */
    void injectSession(PhoneController session);

    void injectLoginLookTabsPresenter(LoginLookTabsPresenter loginLookTabsPresenter);

    void injectConnActivity(ConnActivity connActivity);

    void injectMessagingTabPresenter(MessagingTabPresenter messagingTabPresenter);

    void injectProfileCreateFragment(ProfileCreateFragment profileCreateFragment);

    void injectLoginScannerPresenter(LoginScannerPresenter loginScannerPresenter);

    void injectDialpadTabFragment(DialpadTabFragment dialpadTabFragment);

    void injectContactsTabFragment(ContactsTabFragment contactsTabFragment);

    /**
     * Takes any BaseActivity, so every subclass can use this one method. Subclasses with their own
     * method here, such as CallActivity, can be passed to either method.
     */
    void injectCallHandler(BaseActivity baseActivity);

    void injectLoginScannerFragment(LoginScannerFragment loginScannerFragment);

    void injectTransferPresenter(TransferPresenter transferPresenter);

    void injectRingtonePresenter(RingtonePresenter ringtonePresenter);

    /**
     * Takes the ZApp instance. ZAppWiring also writes to ZApp fields directly, so the values those
     * two paths set can overlap.
     */
    void injectZApp(ZApp zApp);

    /**
     * Takes a PhoneClientConnectionManager, although the name says helper.
     */
    void injectPhoneServiceHelper(PhoneClientConnectionManager phoneClientConnectionManager);

    /**
     * Takes a CallStateMonitor, although the name says message store. NotifierFactory provides the
     * same type.
     */
    void injectMessageStore(CallStateMonitor callStateMonitor);

    void injectDialpadTabPresenter(DialpadTabPresenter dialpadTabPresenter);

    void injectPlayerDialogPresenter(PlayerDialogPresenter playerDialogPresenter);

    void injectLoginCreatePresenter(LoginCreatePresenter loginCreatePresenter);

    void injectRingtoneContentPresenter(RingtoneContentPresenter ringtoneContentPresenter);

    void injectAboutActivity(AboutActivity aboutActivity);

    void injectSearchPresenter(SearchPresenter searchPresenter);

    void injectDevSettingsPresenter(DevSettingsPresenter devSettingsPresenter);

    void injectLoginLookQrPresenter(LoginLookQrPresenter loginLookQrPresenter);

    void injectCodecsContentPresenter(CodecsContentPresenter codecsContentPresenter);

    /**
     * Takes a SyncTask. Like InsertPushTask, RefreshHistoryTask and SendTokenTask, it is a task
     * object handed in after construction.
     */
    void injectSyncTask(SyncTask syncTask);

    void injectChatPresenter(ChatPresenter chatPresenter);

    void injectCrmChatPickerPresenter(CrmChatPickerPresenter crmChatPickerPresenter);

    /**
     * Takes the FCMService instance.
     */
    void injectFcmService(FCMService fCMService);

    void injectCommentsActivity(CommentsActivity commentsActivity);

    void injectAboutContentPresenter(AboutContentPresenter aboutContentPresenter);

    /**
     * Takes an AccountSelectorDialogFragment, although the name says sync helper.
     */
    void injectSyncHelper(AccountSelectorDialogFragment accountSelectorDialogFragment);

    /**
     * Takes the PhoneService instance. PhoneClientConnectionManager has a separate method.
     */
    void injectPhoneService(PhoneService phoneService);

    void injectCommentsPresenter(CommentsPresenter commentsPresenter);

    void injectStartActivity(StartActivity startActivity);

    void injectProfilesActivity(ProfilesActivity profilesActivity);

    void injectStartPermissionsFragment(StartPermissionsFragment startPermissionsFragment);

    /**
     * Takes a MediaManager, although the name says call state.
     */
    void injectCallState(MediaManager mediaManager);

    void injectRingtoneContentFragment(RingtoneContentFragment ringtoneContentFragment);

    void injectCrmChatNameFragment(CrmChatNameFragment crmChatNameFragment);

    /**
     * Takes the nested AuthenticationService.Authenticator, not AuthenticationService itself.
     */
    void injectAuthenticator(AuthenticationService.Authenticator authenticator);

    void injectLoginForgotPresenter(LoginForgotPresenter loginForgotPresenter);

    void injectCardPresenter(CardPresenter cardPresenter);

    void injectMessagingPresenter(MessagingPresenter messagingPresenter);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectFullscreenPermissionPresenter(FullscreenPermissionPresenter fullscreenPermissionPresenter);

    void injectLoginWhereToLookPresenter(LoginWhereToLookPresenter loginWhereToLookPresenter);

    void injectRecentsTabFragment(RecentsTabFragment recentsTabFragment);

    void injectProfilesListPresenter(ProfilesListPresenter profilesListPresenter);

    void injectSettingsTabPresenter(SettingsTabPresenter settingsTabPresenter);

    void injectMessagingTabFragment(MessagingTabFragment messagingTabFragment);

    void injectRingtoneActivity(RingtoneActivity ringtoneActivity);

    void injectCallContentPresenter(CallContentPresenter callContentPresenter);

    void injectCrmChatPresenter(CrmChatPresenter crmChatPresenter);

    /**
     * Takes a SendTokenTask.
     */
    void injectSendTokenTask(SendTokenTask sendTokenTask);

    void injectStartPresenter(StartPresenter startPresenter);

    void injectStartIntegrationFragment(StartIntegrationFragment startIntegrationFragment);

    void injectContactCardPresenter(ContactCardPresenter contactCardPresenter);

    void injectDevSettingsActivity(DevSettingsActivity devSettingsActivity);

    void injectAboutPresenter(AboutPresenter aboutPresenter);

    void injectMessagingActivity(MessagingActivity messagingActivity);

    void injectProfileCallForwardPresenter(ProfileCallForwardPresenter profileCallForwardPresenter);

    void injectCallActivity(CallActivity callActivity);

    void injectContactsTabPresenter(ContactsTabPresenter contactsTabPresenter);

    void injectDtmfPresenter(DtmfPresenter dtmfPresenter);

    void injectCrmChatNamePresenter(CrmChatNamePresenter crmChatNamePresenter);

    void injectLoginForgotCheckPresenter(LoginForgotCheckPresenter loginForgotCheckPresenter);

    void injectLoginPresenter(LoginPresenter loginPresenter);

    void injectConnPresenter(ConnPresenter connPresenter);

    void injectManageMembersPresenter(ManageMembersPresenter manageMembersPresenter);

    void injectRecentsTabPresenter(RecentsTabPresenter recentsTabPresenter);

    void injectLoginWelcomePresenter(LoginWelcomePresenter loginWelcomePresenter);

    /**
     * Takes an InsertPushTask.
     */
    void injectInsertPushTask(InsertPushTask insertPushTask);

    void injectProfilesPresenter(ProfilesPresenter profilesPresenter);

    /**
     * Takes a RefreshHistoryTask.
     */
    void injectRefreshHistoryTask(RefreshHistoryTask refreshHistoryTask);

    void injectProfileCreatePresenter(ProfileCreatePresenter profileCreatePresenter);

    void injectCrmChatUserPickerPresenter(CrmChatUserPickerPresenter crmChatUserPickerPresenter);

    void injectDevSettingsContentPresenter(DevSettingsContentPresenter devSettingsContentPresenter);

    void injectAndroidContentFragment(AndroidContentFragment androidContentFragment);

    void injectSipHomePresenter(SipHomePresenter sipHomePresenter);

    void injectAndroidContentPresenter(AndroidContentPresenter androidContentPresenter);

    /**
     * Returns an AccountRepository, although the name says SIP core. Callers get this object
     * without being injected themselves.
     */
    AccountRepository provideSipCore();

    void injectCallPresenter(CallPresenter callPresenter);

    void injectContactCommentsPresenter(ContactCommentsPresenter contactCommentsPresenter);

    /**
     * Returns a StorageRepository. Callers get this object without being injected themselves.
     */
    StorageRepository provideStorage();

    void injectAndroidPresenter(AndroidPresenter androidPresenter);

    void injectStartPermissionsPresenter(StartPermissionsPresenter startPermissionsPresenter);

    void injectConnContentPresenter(ConnContentPresenter connContentPresenter);

    void injectAndroidActivity(AndroidActivity androidActivity);

    /**
     * Takes a PreferenceStore.
     */
    void injectPreferenceStore(PreferenceStore preferenceStore);

    void injectCodecsPresenter(CodecsPresenter codecsPresenter);

    /**
     * Takes the SipHome screen. Its presenter, SipHomePresenter, has its own method.
     */
    void injectSipHome(SipHome sipHome);

    void injectLoginSplashPresenter(LoginSplashPresenter loginSplashPresenter);

    void injectCodecsActivity(CodecsActivity codecsActivity);

    void injectStartIntegrationPresenter(StartIntegrationPresenter startIntegrationPresenter);

    void injectCardActivity(CardActivity cardActivity);

    void injectConferenceSearchPresenter(ConferenceSearchPresenter conferenceSearchPresenter);
}
