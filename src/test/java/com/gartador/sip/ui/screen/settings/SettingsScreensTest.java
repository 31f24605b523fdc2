/*
 * Opens each settings sub-screen in Robolectric through its ScreenRouter intent, changes it the
 * way a user would, and checks what the screen shows and what lands in the data_settings shared
 * preferences. open runs the activity to resumed and idles the main looper so posted work is done.
 * The codec and ringtone tests set up more state of their own: a bound PhoneService with
 * SipNetwork reset around it, or a local ApiServer with one stored account. Unlike the other test
 * classes, this one has no setUp or tearDown, so each test starts and stops what it needs.
 */
package com.gartador.sip.ui.screen.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.gartador.sip.R;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.screen.settings.about.AboutActivity;
import com.gartador.sip.ui.screen.settings.android.AndroidActivity;
import com.gartador.sip.ui.screen.settings.codecs.CodecsActivity;
import com.gartador.sip.ui.screen.settings.ringtone.RingtoneActivity;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import android.media.RingtoneManager;
import android.net.Uri;
import com.gartador.sip.ui.screen.settings.codecs.content.CodecsContentFragment;
import com.gartador.sip.ui.screen.settings.connection.ConnActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.inject.AppComponent;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.testutil.Rx;
import org.pjsip.pjsua2.SipNetwork;
import org.robolectric.android.controller.ServiceController;
import com.gartador.sip.ui.screen.settings.developer.DevSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings sub-screens, each opened through the intent ScreenRouter builds for it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

  static <T extends Activity> T open(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    // Idling after setup runs what the screen posted while starting, so its views hold their
    // loaded values.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  static Context app() {
    return RuntimeEnvironment.getApplication();
  }

  @Test
  public void aboutShowsThePrivacyAndLicenceText() {
    AboutActivity activity = open(AboutActivity.class, ScreenRouter.aboutIntent(app()));
    TextView text = activity.findViewById(R.id.textView);
    assertTrue(text.getText().toString().startsWith("This app sends your calls"));
  }

  @Test
  public void developerUrlIsStoredAndBecomesTheCurrentApi() {
    DevSettingsActivity activity = open(DevSettingsActivity.class, ScreenRouter.devSettingsIntent(app()));
    SwitchCompat toggle = activity.findViewById(R.id.switch_toggle);
    EditText url = activity.findViewById(R.id.settings_input);
    toggle.setChecked(true);
    // The URL is written while the field has focus and only checked after focus is lost, so
    // clearing focus is the step that commits the value.
    url.requestFocus();
    url.setText("http://127.0.0.1:8089/");
    url.clearFocus();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(app().getSharedPreferences("data_settings", 0).getBoolean("custom_url_enabled", false));
    assertEquals("http://127.0.0.1:8089/", app().getSharedPreferences("data_settings", 0).getString("custom_url", null));
    TextView current = activity.findViewById(R.id.text_primary);
    assertEquals("Current API: http://127.0.0.1:8089/", current.getText().toString());
  }

  @Test
  public void connectionSliderAndSwitchAreStored() {
    ConnActivity activity = open(ConnActivity.class, ScreenRouter.connIntent(app()));
    SeekBar slider = activity.findViewById(R.id.seek_bar);
    TextView percent = activity.findViewById(R.id.percent_text);
    // The slider starts at 100% before it is moved.
    assertEquals("100%", percent.getText().toString());
    slider.setProgress(70); // the slider starts at the lowest level, 10%
    ((SwitchCompat) activity.findViewById(R.id.check_switch)).setChecked(true);
    // The label is the progress plus 10, so a progress of 70 shows and stores 80.
    assertEquals("80%", percent.getText().toString());
    assertEquals(80, app().getSharedPreferences("data_settings", 0).getInt("media_level", 0));
    assertTrue(app().getSharedPreferences("data_settings", 0).getBoolean("custom_dns_enabled", false));
  }

  /** The codec ids the codecs screen lists, top first, once the phone service has sent them. */
  static String codecIds(CodecsActivity activity) {
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    // Waits for the adapter to list more than one codec, which happens only once the phone service
    // has answered.
    Rx.pump(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    CodecsContentFragment page = (CodecsContentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    StringBuilder ids = new StringBuilder();
    // Each id is followed by a space, including the last, so callers split on spaces or compare
    // prefixes.
    for (Object codec : page.getPresenter().codecs) ids.append(((model.Codec) codec).getId()).append(' ');
    return ids.toString();
  }

  @Test
  public void aMovedCodecStaysMovedAfterARestart() {
    // Firebase's start-up provider, which the device runs when the process starts (Remote Config reads its defaults through it)
    Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.gartador.sip.firebaseinitprovider");
    SipNetwork.reset();
    // The same app-wide client the screen uses, bound before the service starts so isConnected can
    // turn true.
    SipServiceClient client = (SipServiceClient) ((AppComponent.AppComponentImpl) ZApp.appComponent).coreServiceProvider.get();
    client.bindService();
    ServiceController<PhoneService> service = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
    Rx.pump(client::isConnected);
    PhoneService started = service.get();
    Rx.pump(() -> started.getPhoneApp().pjSipInitialized); // the SIP stack is up before the screen asks for codecs
    CodecsActivity activity = open(CodecsActivity.class, ScreenRouter.codecsIntent(app()));
    String[] before = codecIds(activity).split(" ");
    RecyclerView rows = activity.findViewById(R.id.recycler_view);
    rows.measure(0, 0);
    // A 3000-pixel-tall layout has room for every row, so the child count equals the number of
    // codecs.
    rows.layout(0, 0, 1000, 3000);
    assertEquals(before.length, rows.getChildCount());
    for (int i = 0; i < rows.getChildCount(); i++) { // each row is named
      assertFalse(((TextView) rows.getChildAt(i).findViewById(R.id.codec_name)).getText().toString().isEmpty());
    }
    CodecsContentFragment page = (CodecsContentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    // Moving index 0 to 1 swaps the top two codecs.
    page.getPresenter().moveCodec(0, 1); // what dragging the top row one place down does
    shadowOf(Looper.getMainLooper()).idle();
    // Destroying the service ends the first run; the order must survive in what it stored, not in
    // memory.
    service.destroy();

    // a new phone service reads the order back from its codec preferences
    service = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
    String after = codecIds(open(CodecsActivity.class, ScreenRouter.codecsIntent(app())));
    // The new service's list must start with the old second codec followed by the old first. The
    // full list is the failure message.
    assertTrue(after, after.startsWith(before[1] + " " + before[0]));
    client.unbind();
    service.destroy();
    SipNetwork.reset();
  }

  @Test
  public void androidSwitchesStayOnWhenTheScreenOpensAgain() {
    // Both permissions are granted first, so turning the switches on is not held up by a
    // permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.WRITE_CALL_LOG");
    AndroidActivity activity = open(AndroidActivity.class, ScreenRouter.androidIntent(app()));
    ((SwitchCompat) activity.findViewById(R.id.switchTwo)).setChecked(true);
    ((SwitchCompat) activity.findViewById(R.id.switchThree)).setChecked(true);
    // The screen is closed and a new one is built, so the checked state must come from storage.
    activity.finish();

    AndroidActivity again = open(AndroidActivity.class, ScreenRouter.androidIntent(app()));
    assertTrue(((SwitchCompat) again.findViewById(R.id.switchTwo)).isChecked());
    assertTrue(((SwitchCompat) again.findViewById(R.id.switchThree)).isChecked());
    assertTrue(app().getSharedPreferences("data_settings", 0).getBoolean("notifications_enabled", false));
  }

  @Test
  public void aRingtonePickedForADirectNumberIsKept() throws Exception {
    // This test starts and stops its own server, since the class has no setup or teardown of its
    // own.
    ApiServer server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    server.addDirectNumber("1001", "74951234567", "Russia", "ru");
    AppComponent.AppComponentImpl component = (AppComponent.AppComponentImpl) ZApp.appComponent;
    settings.SettingsGateway settings = (settings.SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    // The stored account's direct number is what the ringtone list shows, as one row.
    Rx.await(((app.account.gateway.AccountRepository) component.accountRepositoryProvider.get())
        .insert(new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false)));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    RingtoneActivity activity = open(RingtoneActivity.class, ScreenRouter.ringtoneIntent(app()));
    ((SwitchCompat) activity.findViewById(R.id.enabled_switch)).setChecked(true);
    RecyclerView numbers = activity.findViewById(R.id.recycler_view);
    Rx.pump(() -> numbers.getChildCount() == 1);
    numbers.getChildAt(0).performClick();
    // Tapping the row starts the system ringtone picker for a result; Robolectric records the
    // intent instead of opening it.
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
    Uri song = Uri.parse("content://media/internal/audio/media/7");
    // Feeds a picked URI back as the picker's result, and the screen stores it under the direct
    // number.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, song));
    Rx.pump(() -> song.toString().equals(settings.getRingtoneUri("74951234567")));
    assertTrue(settings.isCustomRingtoneEnabled());
    server.stop();
  }
}
