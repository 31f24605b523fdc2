package com.gartador.sip.ui.screen.settings;

import static org.junit.Assert.assertEquals;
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
import com.gartador.sip.ui.screen.settings.connection.ConnActivity;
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
    assertEquals("100%", percent.getText().toString());
    slider.setProgress(70); // the slider starts at the lowest level, 10%
    ((SwitchCompat) activity.findViewById(R.id.check_switch)).setChecked(true);
    assertEquals("80%", percent.getText().toString());
    assertEquals(80, app().getSharedPreferences("data_settings", 0).getInt("media_level", 0));
    assertTrue(app().getSharedPreferences("data_settings", 0).getBoolean("custom_dns_enabled", false));
  }
}
