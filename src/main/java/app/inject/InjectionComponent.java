/*
 * Declares the injection entry points for the app's activities, fragments, presenters, services
 * and background tasks: one abstract method per target type, plus two accessors that return an
 * AccountRepository and a StorageRepository directly. An implementation supplies only the abstract
 * methods. The default inject overloads route each target to its matching method by the argument's
 * compile-time type, so callers can write inject(this) without knowing a method name. Several
 * abstract method names do not match their parameter types, so trace a target by its type, not by
 * the method name. A few targets have an abstract method but no inject overload and must be passed
 * to that method by name.
 */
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

public interface InjectionComponent {
    /**
     * Reached from inject(PhoneController). Renaming this method means changing that one default
     * as well.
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
     * The BaseActivity entry point. An inject call whose argument's static type is BaseActivity
     * lands here, as does a subclass that no more specific overload matches.
     */
    void injectCallHandler(BaseActivity baseActivity);

    void injectLoginScannerFragment(LoginScannerFragment loginScannerFragment);

    void injectTransferPresenter(TransferPresenter transferPresenter);

    void injectRingtonePresenter(RingtonePresenter ringtonePresenter);

    /**
     * No inject overload takes ZApp, so code that injects the application object must call this
     * method directly.
     */
    void injectZApp(ZApp zApp);

    /**
     * Takes a PhoneClientConnectionManager; only the overload for that type forwards here.
     */
    void injectPhoneServiceHelper(PhoneClientConnectionManager phoneClientConnectionManager);

    /**
     * Receives a CallStateMonitor despite the name; inject(CallStateMonitor) is the default that
     * forwards here.
     */
    void injectMessageStore(CallStateMonitor callStateMonitor);

    void injectDialpadTabPresenter(DialpadTabPresenter dialpadTabPresenter);

    void injectPlayerDialogPresenter(PlayerDialogPresenter playerDialogPresenter);

    void injectLoginCreatePresenter(LoginCreatePresenter loginCreatePresenter);

    void injectRingtoneContentPresenter(RingtoneContentPresenter ringtoneContentPresenter);

    void injectAboutActivity(AboutActivity aboutActivity);

    /**
     * No inject overload takes SearchPresenter; callers use this method by name.
     */
    void injectSearchPresenter(SearchPresenter searchPresenter);

    void injectDevSettingsPresenter(DevSettingsPresenter devSettingsPresenter);

    void injectLoginLookQrPresenter(LoginLookQrPresenter loginLookQrPresenter);

    void injectCodecsContentPresenter(CodecsContentPresenter codecsContentPresenter);

    void injectSyncTask(SyncTask syncTask);

    /**
     * ChatPresenter has no inject overload either, so this method is the only way in.
     */
    void injectChatPresenter(ChatPresenter chatPresenter);

    void injectCrmChatPickerPresenter(CrmChatPickerPresenter crmChatPickerPresenter);

    void injectFcmService(FCMService fCMService);

    void injectCommentsActivity(CommentsActivity commentsActivity);

    void injectAboutContentPresenter(AboutContentPresenter aboutContentPresenter);

    /**
     * Typed AccountSelectorDialogFragment; the overload for that fragment type forwards here, so
     * searching by type finds the path that the name hides.
     */
    void injectSyncHelper(AccountSelectorDialogFragment accountSelectorDialogFragment);

    void injectPhoneService(PhoneService phoneService);

    void injectCommentsPresenter(CommentsPresenter commentsPresenter);

    void injectStartActivity(StartActivity startActivity);

    void injectProfilesActivity(ProfilesActivity profilesActivity);

    void injectStartPermissionsFragment(StartPermissionsFragment startPermissionsFragment);

    /**
     * Takes the MediaManager; inject(MediaManager) forwards here.
     */
    void injectCallState(MediaManager mediaManager);

    void injectRingtoneContentFragment(RingtoneContentFragment ringtoneContentFragment);

    void injectCrmChatNameFragment(CrmChatNameFragment crmChatNameFragment);

    /**
     * Takes the nested AuthenticationService.Authenticator type, which has its own overload below.
     */
    void injectAuthenticator(AuthenticationService.Authenticator authenticator);

    void injectLoginForgotPresenter(LoginForgotPresenter loginForgotPresenter);

    void injectCardPresenter(CardPresenter cardPresenter);

    /**
     * No inject overload takes MessagingPresenter; call this method directly.
     */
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

    void injectSendTokenTask(SendTokenTask sendTokenTask);

    void injectStartPresenter(StartPresenter startPresenter);

    void injectStartIntegrationFragment(StartIntegrationFragment startIntegrationFragment);

    void injectContactCardPresenter(ContactCardPresenter contactCardPresenter);

    void injectDevSettingsActivity(DevSettingsActivity devSettingsActivity);

    void injectAboutPresenter(AboutPresenter aboutPresenter);

    void injectMessagingActivity(MessagingActivity messagingActivity);

    void injectProfileCallForwardPresenter(ProfileCallForwardPresenter profileCallForwardPresenter);

    /**
     * No overload takes CallActivity. inject(callActivity) therefore resolves to an overload for a
     * supertype if one applies, and otherwise does not compile; in neither case does it reach this
     * method.
     */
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

    void injectInsertPushTask(InsertPushTask insertPushTask);

    void injectProfilesPresenter(ProfilesPresenter profilesPresenter);

    void injectRefreshHistoryTask(RefreshHistoryTask refreshHistoryTask);

    void injectProfileCreatePresenter(ProfileCreatePresenter profileCreatePresenter);

    void injectCrmChatUserPickerPresenter(CrmChatUserPickerPresenter crmChatUserPickerPresenter);

    void injectDevSettingsContentPresenter(DevSettingsContentPresenter devSettingsContentPresenter);

    void injectAndroidContentFragment(AndroidContentFragment androidContentFragment);

    void injectSipHomePresenter(SipHomePresenter sipHomePresenter);

    void injectAndroidContentPresenter(AndroidContentPresenter androidContentPresenter);

    /**
     * Returns an AccountRepository instead of filling a target, for code that pulls the object
     * itself. Whether the object is shared or new on each call is up to the implementation.
     */
    AccountRepository provideSipCore();

    void injectCallPresenter(CallPresenter callPresenter);

    void injectContactCommentsPresenter(ContactCommentsPresenter contactCommentsPresenter);

    /**
     * Returns the StorageRepository directly. It is the only way this interface hands out that
     * type.
     */
    StorageRepository provideStorage();

    void injectAndroidPresenter(AndroidPresenter androidPresenter);

    void injectStartPermissionsPresenter(StartPermissionsPresenter startPermissionsPresenter);

    void injectConnContentPresenter(ConnContentPresenter connContentPresenter);

    void injectAndroidActivity(AndroidActivity androidActivity);

    /**
     * No overload takes PreferenceStore, so this method must be called by name.
     */
    void injectPreferenceStore(PreferenceStore preferenceStore);

    void injectCodecsPresenter(CodecsPresenter codecsPresenter);

    void injectSipHome(SipHome sipHome);

    void injectLoginSplashPresenter(LoginSplashPresenter loginSplashPresenter);

    void injectCodecsActivity(CodecsActivity codecsActivity);

    void injectStartIntegrationPresenter(StartIntegrationPresenter startIntegrationPresenter);

    void injectCardActivity(CardActivity cardActivity);

    /**
     * Last abstract method; every overload below forwards to one of the methods above.
     */
    void injectConferenceSearchPresenter(ConferenceSearchPresenter conferenceSearchPresenter);


    // The inject(this) form the screens call: one overload a type, picked by the argument's type.

    default void inject(BaseActivity target) { injectCallHandler(target); }

    /**
     * Each default is a single forward with no checks of its own, so a null target goes straight
     * through to the abstract method.
     */
    default void inject(StartActivity target) { injectStartActivity(target); }

    default void inject(StartPermissionsFragment target) { injectStartPermissionsFragment(target); }

    default void inject(FullscreenPermissionPresenter target) { injectFullscreenPermissionPresenter(target); }

    /**
     * Overloads are picked at compile time. A target held in a variable of a supertype picks that
     * supertype's overload, not the one for its runtime class.
     */
    default void inject(StartPresenter target) { injectStartPresenter(target); }

    default void inject(StartIntegrationFragment target) { injectStartIntegrationFragment(target); }

    default void inject(StartPermissionsPresenter target) { injectStartPermissionsPresenter(target); }

    default void inject(StartIntegrationPresenter target) { injectStartIntegrationPresenter(target); }

    /**
     * An activity, its presenter and its content presenter are distinct types with separate
     * overloads, so each must call inject on itself.
     */
    default void inject(AboutActivity target) { injectAboutActivity(target); }

    default void inject(AboutPresenter target) { injectAboutPresenter(target); }

    default void inject(AboutContentPresenter target) { injectAboutContentPresenter(target); }

    default void inject(DevSettingsActivity target) { injectDevSettingsActivity(target); }

    default void inject(DevSettingsPresenter target) { injectDevSettingsPresenter(target); }

    default void inject(DevSettingsContentPresenter target) { injectDevSettingsContentPresenter(target); }

    default void inject(SettingsTabPresenter target) { injectSettingsTabPresenter(target); }

    /**
     * Connection and codecs overloads; each type routes to its own like-named method, with no
     * sharing between a screen and its content.
     */
    default void inject(ConnActivity target) { injectConnActivity(target); }

    default void inject(CodecsContentPresenter target) { injectCodecsContentPresenter(target); }

    default void inject(ConnPresenter target) { injectConnPresenter(target); }

    default void inject(ConnContentPresenter target) { injectConnContentPresenter(target); }

    default void inject(CodecsPresenter target) { injectCodecsPresenter(target); }

    default void inject(CodecsActivity target) { injectCodecsActivity(target); }

    default void inject(RingtonePresenter target) { injectRingtonePresenter(target); }

    default void inject(RingtoneContentPresenter target) { injectRingtoneContentPresenter(target); }

    default void inject(RingtoneContentFragment target) { injectRingtoneContentFragment(target); }

    default void inject(RingtoneActivity target) { injectRingtoneActivity(target); }

    /**
     * For the profile screens, the fragment and the presenter are injected separately; injecting
     * the fragment does not reach its presenter.
     */
    default void inject(ProfileCreateFragment target) { injectProfileCreateFragment(target); }

    default void inject(ProfilesActivity target) { injectProfilesActivity(target); }

    default void inject(ProfilesListPresenter target) { injectProfilesListPresenter(target); }

    default void inject(ProfileCallForwardPresenter target) { injectProfileCallForwardPresenter(target); }

    default void inject(ProfilesPresenter target) { injectProfilesPresenter(target); }

    default void inject(ProfileCreatePresenter target) { injectProfileCreatePresenter(target); }

    default void inject(AndroidContentFragment target) { injectAndroidContentFragment(target); }

    default void inject(AndroidContentPresenter target) { injectAndroidContentPresenter(target); }

    default void inject(AndroidPresenter target) { injectAndroidPresenter(target); }

    default void inject(AndroidActivity target) { injectAndroidActivity(target); }
    /**
     * Service-side and call objects start here. Their targets have names unlike their types
     * (session, message store, call state), so match by parameter type when tracing.
     */
    default void inject(PhoneController target) { injectSession(target); }

    /**
     * Routes PhoneClientConnectionManager to injectPhoneServiceHelper.
     */
    default void inject(PhoneClientConnectionManager target) { injectPhoneServiceHelper(target); }

    /**
     * Routes CallStateMonitor to injectMessageStore.
     */
    default void inject(CallStateMonitor target) { injectMessageStore(target); }

    default void inject(FCMService target) { injectFcmService(target); }

    default void inject(PhoneService target) { injectPhoneService(target); }

    /**
     * Routes MediaManager to injectCallState.
     */
    default void inject(MediaManager target) { injectCallState(target); }
    /**
     * Background task overloads: each task type calls inject on itself before it does any work
     * that needs injected members.
     */
    default void inject(InsertPushTask target) { injectInsertPushTask(target); }

    default void inject(RefreshHistoryTask target) { injectRefreshHistoryTask(target); }

    default void inject(SendTokenTask target) { injectSendTokenTask(target); }

    /**
     * No overload is given for MessagingPresenter, so only the messaging activity is reachable
     * through inject.
     */
    default void inject(MessagingActivity target) { injectMessagingActivity(target); }
    /**
     * The home screen and its presenter need two separate calls.
     */
    default void inject(SipHome target) { injectSipHome(target); }
    default void inject(SipHomePresenter target) { injectSipHomePresenter(target); }
    /**
     * Login flow overloads, one for each step's presenter plus the activity and the scanner
     * fragment.
     */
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
    /**
     * Tab overloads; for each tab, the fragment and the presenter are injected independently.
     */
    default void inject(DialpadTabFragment target) { injectDialpadTabFragment(target); }

    default void inject(DialpadTabPresenter target) { injectDialpadTabPresenter(target); }

    default void inject(RecentsTabFragment target) { injectRecentsTabFragment(target); }

    default void inject(RecentsTabPresenter target) { injectRecentsTabPresenter(target); }
    default void inject(MessagingTabPresenter target) { injectMessagingTabPresenter(target); }

    default void inject(MessagingTabFragment target) { injectMessagingTabFragment(target); }

    /**
     * CRM chat overloads, covering the picker, the chat, naming, user picking and member
     * management.
     */
    default void inject(CrmChatPickerPresenter target) { injectCrmChatPickerPresenter(target); }

    default void inject(CrmChatPresenter target) { injectCrmChatPresenter(target); }

    default void inject(CrmChatNameFragment target) { injectCrmChatNameFragment(target); }

    default void inject(CrmChatNamePresenter target) { injectCrmChatNamePresenter(target); }

    default void inject(CrmChatUserPickerPresenter target) { injectCrmChatUserPickerPresenter(target); }

    default void inject(ManageMembersPresenter target) { injectManageMembersPresenter(target); }

    /**
     * Routes AccountSelectorDialogFragment to injectSyncHelper.
     */
    default void inject(AccountSelectorDialogFragment target) { injectSyncHelper(target); }

    default void inject(DtmfPresenter target) { injectDtmfPresenter(target); }

    default void inject(ContactsTabFragment target) { injectContactsTabFragment(target); }

    default void inject(ContactsTabPresenter target) { injectContactsTabPresenter(target); }

    /**
     * Card screen overloads; the player dialog presenter has its own entry.
     */
    default void inject(CardActivity target) { injectCardActivity(target); }

    default void inject(CardPresenter target) { injectCardPresenter(target); }

    default void inject(ContactCardPresenter target) { injectContactCardPresenter(target); }

    default void inject(PlayerDialogPresenter target) { injectPlayerDialogPresenter(target); }

    default void inject(SyncTask target) { injectSyncTask(target); }

    /**
     * The nested type must be written in qualified form; dispatch depends on it alone.
     */
    default void inject(AuthenticationService.Authenticator target) { injectAuthenticator(target); }

    /**
     * CallPresenter and CallContentPresenter have overloads, but CallActivity does not.
     */
    default void inject(CallPresenter target) { injectCallPresenter(target); }

    default void inject(CallContentPresenter target) { injectCallContentPresenter(target); }


    default void inject(TransferPresenter target) { injectTransferPresenter(target); }

    default void inject(CommentsActivity target) { injectCommentsActivity(target); }

    default void inject(CommentsPresenter target) { injectCommentsPresenter(target); }

    default void inject(ContactCommentsPresenter target) { injectContactCommentsPresenter(target); }

    /**
     * Adding a target takes both an abstract method above and a default here. An overload alone
     * has nothing to forward to, and an abstract method alone can only be reached by name.
     */
    default void inject(ConferenceSearchPresenter target) { injectConferenceSearchPresenter(target); }
}
