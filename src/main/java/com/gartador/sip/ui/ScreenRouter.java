package com.gartador.sip.ui;

import com.github.terrakok.cicerone.Screen;
import com.github.terrakok.cicerone.androidx.ActivityScreen;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.ui.base.BaseActivity;

import app.common.PhoneNumberValidator;

import java.util.Objects;

import com.gartador.sip.ui.screen.call.CallActivity;
import com.gartador.sip.ui.screen.call.CallPresenter;
import com.gartador.sip.ui.screen.call.conference.ConferenceSearchFragment;
import com.gartador.sip.ui.screen.call.conference.ConferenceSearchPresenter;
import com.gartador.sip.ui.screen.call.content.CallContentFragment;
import com.gartador.sip.ui.screen.call.content.CallContentPresenter;
import com.gartador.sip.ui.screen.call.dtmf.DtmfFragment;
import com.gartador.sip.ui.screen.call.dtmf.DtmfPresenter;
import com.gartador.sip.ui.screen.call.transfer.TransferFragment;
import com.gartador.sip.ui.screen.call.transfer.TransferPresenter;
import com.gartador.sip.ui.screen.comments.CommentsActivity;
import com.gartador.sip.ui.screen.comments.CommentsPresenter;
import com.gartador.sip.ui.screen.comments.comments.ContactCommentsFragment;
import com.gartador.sip.ui.screen.comments.comments.ContactCommentsPresenter;
import com.gartador.sip.ui.screen.login.LoginActivity;
import com.gartador.sip.ui.screen.login.LoginPresenter;
import com.gartador.sip.ui.screen.login.check.LoginForgotCheckFragment;
import com.gartador.sip.ui.screen.login.check.LoginForgotCheckPresenter;
import com.gartador.sip.ui.screen.login.create.LoginCreateFragment;
import com.gartador.sip.ui.screen.login.forgot.LoginForgotFragment;
import com.gartador.sip.ui.screen.login.look.LoginLookTabsFragment;
import com.gartador.sip.ui.screen.login.scanner.LoginScannerFragment;
import com.gartador.sip.ui.screen.login.splash.LoginSplashFragment;
import com.gartador.sip.ui.screen.login.welcome.LoginWelcomeFragment;
import com.gartador.sip.ui.screen.messaging.MessagingActivity;
import com.gartador.sip.ui.screen.messaging.MessagingPresenter;
import com.gartador.sip.ui.screen.messaging.chat.ChatFragment;
import com.gartador.sip.ui.screen.messaging.chat.ChatPresenter;
import com.gartador.sip.ui.screen.messaging.search.SearchFragment;
import com.gartador.sip.ui.screen.settings.about.AboutActivity;
import com.gartador.sip.ui.screen.settings.about.content.AboutContentFragment;
import com.gartador.sip.ui.screen.settings.developer.DevSettingsActivity;
import com.gartador.sip.ui.screen.settings.developer.content.DevSettingsContentFragment;
import com.gartador.sip.ui.screen.start.StartActivity;
import com.gartador.sip.ui.screen.start.StartPresenter;
import com.gartador.sip.ui.screen.start.fullscreen.FullscreenPermissionFragment;
import com.gartador.sip.ui.screen.start.fullscreen.FullscreenPermissionPresenter;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationFragment;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsFragment;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsPresenter;

public final class ScreenRouter {

  // Screens of the main tabs, identified only by their keys.

  public static final class RecentTabScreen implements Screen {
    /**
     * These screens define nothing but a key. The key string is therefore the only thing that
     * tells one tab screen from another, and it must stay distinct among the five tabs.
     */
    public static final String TAB_RECENT_SCREEN = "tab_recent_screen";

    @Override
    public String getScreenKey() {
      return TAB_RECENT_SCREEN;
    }
  }

  public static final class DialpadTabScreen implements Screen {
    public static final String TAB_DIALPAD_SCREEN = "tab_dialpad_screen";

    @Override
    public String getScreenKey() {
      return TAB_DIALPAD_SCREEN;
    }
  }

  public static final class ContactsTabScreen implements Screen {
    public static final String TAB_CONTACTS_SCREEN = "tab_contacts_screen";

    @Override
    public String getScreenKey() {
      return TAB_CONTACTS_SCREEN;
    }
  }

  public static final class MessagingTabScreen implements Screen {
    public static final String TAB_MESSAGING_SCREEN = "tab_messaging_screen";

    @Override
    public String getScreenKey() {
      return TAB_MESSAGING_SCREEN;
    }
  }

  public static final class SettingsTabScreen implements Screen {
    public static final String TAB_SETTINGS_SCREEN = "tab_settings_screen";

    @Override
    public String getScreenKey() {
      return TAB_SETTINGS_SCREEN;
    }
  }

  /**
   * The constructor is private, so this is the only instance. The static intent creators call
   * through it.
   */
  public static final ScreenRouter INSTANCE = new ScreenRouter();

  public final FragmentScreen chatScreen(ChatPresenter.ChatParams params) {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> chatFragment(params, factory));
  }

  public final FragmentScreen loginScannerScreen() {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> loginScannerFragment(factory));
  }

  public final FragmentScreen loginForgotScreen() {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> loginForgotFragment(factory));
  }

  public final FragmentScreen transferScreen(TransferPresenter.Params params) {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> transferFragment(params, factory));
  }

  public final FragmentScreen fullscreenPermissionScreen(FullscreenPermissionPresenter.Params params) {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> fullscreenPermissionFragment(params, factory));
  }

  public final FragmentScreen startIntegrationScreen() {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> startIntegrationFragment(factory));
  }

  public final FragmentScreen startPermissionsScreen(StartPermissionsPresenter.Params params) {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> startPermissionsFragment(params, factory));
  }

  public final FragmentScreen conferenceSearchScreen(ConferenceSearchPresenter.Params params) {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> conferenceSearchFragment(params, factory));
  }

  public final FragmentScreen dtmfScreen(DtmfPresenter.Params params) {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> dtmfFragment(params, factory));
  }

  public final FragmentScreen callContentScreen(CallContentPresenter.Params params) {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> callContentFragment(params, factory));
  }

  public final FragmentScreen searchScreen() {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> searchFragment(factory));
  }

  public final FragmentScreen devSettingsContentScreen() {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> devSettingsContentFragment(factory));
  }

  public final FragmentScreen aboutContentScreen() {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> aboutContentFragment(factory));
  }

  public final FragmentScreen loginForgotCheckScreen(LoginForgotCheckPresenter.Params params) {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> loginForgotCheckFragment(params, factory));
  }

  public final FragmentScreen contactCommentsScreen(ContactCommentsPresenter.Params params) {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> contactCommentsFragment(params, factory));
  }

  public final FragmentScreen loginCreateScreen() {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> loginCreateFragment(factory));
  }

  public final FragmentScreen loginLookTabsScreen() {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> loginLookTabsFragment(factory));
  }

  public final FragmentScreen loginSplashScreen() {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> loginSplashFragment(factory));
  }

  public final FragmentScreen loginWelcomeScreen() {
    return FragmentScreen.Companion.invoke(null, true, (factory) -> loginWelcomeFragment(factory));
  }

  // Activity-based screens

  public final Intent activityIntent(Context context, Class activityClass, Object extra, int flags) {
    // Every app activity intent in this class, except the one for SipHome, is built through this
    // call.
    return BaseActivity.Companion.createIntent(context, activityClass, extra, flags);
  }

  /**
   * Calls {@link #activityIntent} with the default extra and flags where the mask selects them.
   */
  public static Intent activityIntent$default(
          ScreenRouter router, Context context, Class activityClass, Object extra, int flags, int mask, Object marker) {
    // Bit 4 of the mask selects the default extra, so whatever extra the caller passed is dropped
    // and the intent carries none. With mask 12 both bits are set and both arguments are replaced;
    // with mask 8 only the flags are.
    if ((mask & 4) != 0) {
      extra = null;
    }

    // Bit 8 selects the default flags, which discards the flags argument even when it is nonzero.
    // Every caller in this class passes 0 here as well.
    if ((mask & 8) != 0) {
      flags = 0;
    }

    return router.activityIntent(context, activityClass, extra, flags);
  }

  public final ActivityScreen messagingScreen(MessagingPresenter.MessagingParams params) {
    // The intent is built only when the navigator starts the screen, using the context it
    // supplies. The two nulls leave the screen key to Cicerone's default and pass no start options
    // bundle.
    return ActivityScreen.Companion.invoke(null, null, (context) -> messagingIntent(params, context));
  }

  public final ActivityScreen loginScreen(LoginPresenter.Params params) {
    return ActivityScreen.Companion.invoke(null, null, (context) -> loginIntent(params, context));
  }

  /**
   * Calls {@link #loginScreen} with default params where the mask selects them.
   */
  public static ActivityScreen loginScreen$default(ScreenRouter router, LoginPresenter.Params params, int mask, Object marker) {
    // Bit 1 replaces whatever params were passed, null or not, with a new LoginPresenter.Params
    // built from fixed arguments.
    if ((mask & 1) != 0) {
      params = new LoginPresenter.Params(null, 1, null);
    }

    return router.loginScreen(params);
  }

  public final ActivityScreen aboutScreen() {
    return ActivityScreen.Companion.invoke(null, null, (context) -> aboutIntent(context));
  }

  public final ActivityScreen devSettingsScreen() {
    return ActivityScreen.Companion.invoke(null, null, (context) -> devSettingsIntent(context));
  }

  public final ActivityScreen commentsScreen(CommentsPresenter.Params params) {
    return ActivityScreen.Companion.invoke(null, null, (context) -> commentsIntent(params, context));
  }

  public final ActivityScreen startScreen(StartPresenter.Params params) {
    return ActivityScreen.Companion.invoke(null, null, (context) -> startIntent(params, context));
  }

  public final ActivityScreen homeScreen() {
    return ActivityScreen.Companion.invoke(null, null, (context) -> homeIntent(context));
  }

  public final ActivityScreen messagingTextScreen(String text) {
    // Only the text comes from the caller. The other constructor arguments are fixed and passed as
    // they stand.
    return messagingScreen(new MessagingPresenter.MessagingParams(1002, "00000", text, null, 8, null));
  }

  private ScreenRouter() {
  }

  public final ActivityScreen callScreen(CallPresenter.Params params) {
    return ActivityScreen.Companion.invoke(null, null, (context) -> callIntent(params, context));
  }

  /**
   * Screen to edit an existing contact.
   */
  public final ActivityScreen contactEditScreen(Uri contactUri) {
    return ActivityScreen.Companion.invoke(null, null, (context) -> contactEditIntent(contactUri, context));
  }

  /**
   * Screen to insert or edit a contact in the system contacts app.
   */
  public final ActivityScreen contactScreen(NumberAndDisplayName numberAndDisplayName) {
    return ActivityScreen.Companion.invoke(null, null, (context) -> contactIntent(numberAndDisplayName, context));
  }

  /**
   * Screen to insert a new raw contact in the system contacts app.
   */
  public final ActivityScreen rawContactScreen(NumberAndDisplayName numberAndDisplayName) {
    return ActivityScreen.Companion.invoke(null, null, (context) -> rawContactIntent(numberAndDisplayName, context));
  }

  /**
   * Calls {@link #rawContactScreen} with an empty number and name where the mask selects them.
   */
  public static ActivityScreen rawContactScreen$default(
          ScreenRouter router, NumberAndDisplayName numberAndDisplayName, int mask, Object marker) {
    // With bit 1 set the screen opens with an empty number and an empty name. Whether the name
    // extra is then added depends on PhoneNumberValidator.hasText.
    if ((mask & 1) != 0) {
      numberAndDisplayName = new NumberAndDisplayName("", "");
    }

    return router.rawContactScreen(numberAndDisplayName);
  }

  /**
   * Screen to view the given uri.
   */
  public final ActivityScreen viewScreen(Uri uri) {
    return ActivityScreen.Companion.invoke(null, null, (context) -> viewIntent(uri, context));
  }

  /**
   * Screen of the system setting that lets the app use full screen intents.
   */
  public final ActivityScreen fullscreenScreen(Context context) {
    // The context passed by the caller is captured here and supplies the package name. The context
    // the navigator hands to the lambda when it starts the screen is not used for the intent.
    return ActivityScreen.Companion.invoke(null, null, (it) -> fullscreenIntent(context, it));
  }

  public static final Intent messagingIntent(MessagingPresenter.MessagingParams params, Context context) {
    return activityIntent$default(INSTANCE, context, MessagingActivity.class, params, 0, 8, null);
  }

  public static final Intent aboutIntent(Context context) {
    return activityIntent$default(INSTANCE, context, AboutActivity.class, null, 0, 12, null);
  }

  public static final Intent devSettingsIntent(Context context) {
    return activityIntent$default(INSTANCE, context, DevSettingsActivity.class, null, 0, 12, null);
  }

  public static final Intent commentsIntent(CommentsPresenter.Params params, Context context) {
    return activityIntent$default(INSTANCE, context, CommentsActivity.class, params, 0, 8, null);
  }

  public static final Intent loginIntent(LoginPresenter.Params params, Context context) {
    return activityIntent$default(INSTANCE, context, LoginActivity.class, params, 0, 8, null);
  }

  public static final Intent startIntent(StartPresenter.Params params, Context context) {
    return activityIntent$default(INSTANCE, context, StartActivity.class, params, 0, 8, null);
  }

  public static final Intent callIntent(CallPresenter.Params params, Context context) {
    return activityIntent$default(INSTANCE, context, CallActivity.class, params, 0, 8, null);
  }

  public static final Intent homeIntent(Context context) {
    // This is a plain explicit intent. Unlike the other app activities it does not go through
    // activityIntent, so it carries no extra and no flags.
    return new Intent(context, SipHome.class);
  }

  public static final Intent viewIntent(Uri uri, Context context) {
    // The context parameter is not read. The intent depends only on the uri.
    return ContactIntents.INSTANCE.viewIntent(uri);
  }

  public static final Intent contactIntent(NumberAndDisplayName numberAndDisplayName, Context context) {
    return ContactIntents.INSTANCE.contactInsertOrEditIntent(numberAndDisplayName);
  }

  public static final Intent rawContactIntent(NumberAndDisplayName numberAndDisplayName, Context context) {
    return ContactIntents.INSTANCE.rawContactInsertIntent(numberAndDisplayName);
  }

  public static final Intent contactEditIntent(Uri uri, Context context) {
    return ContactIntents.INSTANCE.editContactIntent(uri);
  }

  /**
   * The intent is built from the first context only.
   */
  public static final Intent fullscreenIntent(Context context, Context it) {
    return ContactIntents.INSTANCE.fullScreenPermissionIntent(context);
  }

  public static final Fragment devSettingsContentFragment(FragmentFactory factory) {
    return new DevSettingsContentFragment();
  }

  public static final Fragment aboutContentFragment(FragmentFactory factory) {
    return new AboutContentFragment();
  }

  public static final Fragment loginForgotFragment(FragmentFactory factory) {
    return new LoginForgotFragment();
  }

  public static final Fragment startIntegrationFragment(FragmentFactory factory) {
    return new StartIntegrationFragment();
  }

  public static final Fragment startPermissionsFragment(StartPermissionsPresenter.Params params, FragmentFactory factory) {
    return StartPermissionsFragment.Companion.newInstance(params);
  }

  public static final Fragment loginForgotCheckFragment(LoginForgotCheckPresenter.Params params, FragmentFactory factory) {
    return LoginForgotCheckFragment.Companion.newInstance(params);
  }

  public static final Fragment loginSplashFragment(FragmentFactory factory) {
    return new LoginSplashFragment();
  }

  public static final Fragment fullscreenPermissionFragment(FullscreenPermissionPresenter.Params params, FragmentFactory factory) {
    return FullscreenPermissionFragment.Companion.newInstance(params);
  }

  public static final Fragment chatFragment(ChatPresenter.ChatParams params, FragmentFactory factory) {
    return ChatFragment.Companion.newInstance(params);
  }

  public static final Fragment loginScannerFragment(FragmentFactory factory) {
    return new LoginScannerFragment();
  }

  public static final Fragment callContentFragment(CallContentPresenter.Params params, FragmentFactory factory) {
    return CallContentFragment.Companion.newInstance(params);
  }

  public static final Fragment loginWelcomeFragment(FragmentFactory factory) {
    return new LoginWelcomeFragment();
  }

  public static final Fragment contactCommentsFragment(ContactCommentsPresenter.Params params, FragmentFactory factory) {
    return ContactCommentsFragment.Companion.newInstance(params);
  }

  public static final Fragment conferenceSearchFragment(ConferenceSearchPresenter.Params params, FragmentFactory factory) {
    return ConferenceSearchFragment.Companion.newInstance(params);
  }

  public static final Fragment transferFragment(TransferPresenter.Params params, FragmentFactory factory) {
    return TransferFragment.Companion.newInstance(params);
  }

  public static final Fragment searchFragment(FragmentFactory factory) {
    return new SearchFragment();
  }

  public static final Fragment loginCreateFragment(FragmentFactory factory) {
    return new LoginCreateFragment();
  }

  public static final Fragment loginLookTabsFragment(FragmentFactory factory) {
    return new LoginLookTabsFragment();
  }

  public static final Fragment dtmfFragment(DtmfPresenter.Params params, FragmentFactory factory) {
    return DtmfFragment.Companion.newInstance(params);
  }

  /**
   * Value holder for the contact intents. Two instances are equal exactly when both number and
   * displayName are equal, and toString prints both fields.
   */
  public static final class NumberAndDisplayName {
    public final String number;
    public final String displayName;

    public NumberAndDisplayName(final String number, final String displayName) {
      this.number = number;
      this.displayName = displayName;
    }

    public final String getDisplayName() {
      return this.displayName;
    }

    public final String getNumber() {
      return this.number;
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }
      // instanceof also returns false for null, so equals(null) is false without a separate check.
      if (!(other instanceof NumberAndDisplayName)) {
        return false;
      }
      NumberAndDisplayName that = (NumberAndDisplayName) other;
      if (!Objects.equals(this.number, that.number)) {
        return false;
      }
      if (!Objects.equals(this.displayName, that.displayName)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Both fields are dereferenced here, so neither may be null when the object is hashed, for
      // example as a map key. Equals compares nulls through Objects.equals without failing.
      // Example: number "1" and displayName "a" give 49 * 31 + 97 = 1616.
      return this.number.hashCode() * 31 + this.displayName.hashCode();
    }

    @Override
    public String toString() {
      return "NumberAndDisplayName(number=" + this.number + ", displayName=" + this.displayName + ")";
    }
  }

  /**
   * Intents handled by the system contacts and settings apps.
   */
  public static final class ContactIntents {
    /**
     * Single shared instance. It holds no state, so every call builds a fresh Intent.
     */
    public static final ContactIntents INSTANCE = new ContactIntents();

    public final Intent viewIntent(Uri uri) {
      // No MIME type is set, so the system picks the handler from the uri alone.
      return new Intent("android.intent.action.VIEW", uri);
    }

    public final Intent contactInsertOrEditIntent(NumberAndDisplayName numberAndDisplayName) {
      // INSERT_OR_EDIT lets the user add the number to an existing contact or create a new one.
      Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
      intent.setType("vnd.android.cursor.item/contact");
      // "phone" and "name" are the extra keys of ContactsContract.Intents.Insert. The number is
      // always put, whatever its value. The name is added only when PhoneNumberValidator.hasText accepts
      // it.
      intent.putExtra("phone", numberAndDisplayName.getNumber());
      if (PhoneNumberValidator.hasText(numberAndDisplayName.getDisplayName())) {
        intent.putExtra("name", numberAndDisplayName.getDisplayName());
      }
      return intent;
    }

    public final Intent rawContactInsertIntent(NumberAndDisplayName numberAndDisplayName) {
      // INSERT with the raw contact directory type always creates a new raw contact and offers no
      // existing contact to pick.
      Intent intent = new Intent("android.intent.action.INSERT");
      intent.setType("vnd.android.cursor.dir/raw_contact");
      // Same extra keys and the same name rule as the insert-or-edit intent.
      intent.putExtra("phone", numberAndDisplayName.getNumber());
      if (PhoneNumberValidator.hasText(numberAndDisplayName.getDisplayName())) {
        intent.putExtra("name", numberAndDisplayName.getDisplayName());
      }
      return intent;
    }

    public final Intent editContactIntent(Uri contactUri) {
      Intent intent = new Intent("android.intent.action.EDIT");
      // setData and setType each clear the value set by the other, so the uri and the type must be
      // set together in one call.
      intent.setDataAndType(contactUri, "vnd.android.cursor.item/contact");
      return intent;
    }

    public final Intent fullScreenPermissionIntent(Context context) {
      // The package: uri points the setting at this app's own entry. FLAG_ACTIVITY_NEW_TASK is
      // required when the intent is started from a context that is not an activity, which Android
      // otherwise rejects.
      return new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT",
              Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
  }
}
