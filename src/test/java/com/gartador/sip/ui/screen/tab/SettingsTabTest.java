/*
 * Checks that every row of the settings tab opens its screen. The one test stores account 1001,
 * turns on the calls setting, launches SipHome and selects the settings tab. It waits for the
 * SettingsTabFragment's RecyclerView to be shown with rows. Rows 0 to 5 must start the six
 * settings activities in the order of the screens array, and rows 6 and 7 must start ACTION_VIEW
 * intents. Each row is reached through click(), which scrolls to it first.
 */
package com.gartador.sip.ui.screen.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.account.gateway.AccountRepository;
import app.inject.AppComponent;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.SipHome;
import com.gartador.sip.ui.screen.settings.about.AboutActivity;
import com.gartador.sip.ui.screen.settings.android.AndroidActivity;
import com.gartador.sip.ui.screen.settings.codecs.CodecsActivity;
import com.gartador.sip.ui.screen.settings.connection.ConnActivity;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesActivity;
import com.gartador.sip.ui.screen.settings.ringtone.RingtoneActivity;
import org.junit.Test;
import androidx.fragment.app.Fragment;
import com.gartador.sip.ui.screen.tab.settings.SettingsTabFragment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import settings.SettingsGateway;

/** The settings tab in the home screen's pager: each row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

  /**
   * The list is scrolled to the row and the main looper idled so its holder is laid out. Otherwise
   * findViewHolderForAdapterPosition returns null for a row off screen.
   */
  private static void click(RecyclerView rows, int position) {
    rows.scrollToPosition(position);
    shadowOf(Looper.getMainLooper()).idle();
    rows.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  @Test
  public void eachRowOpensItsScreen() {
    AppComponent.AppComponentImpl component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get())
        .insert(new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false)));
    ((SettingsGateway) component.sipSettingsProvider.get()).setCallsEnabled(true);
    SipHome home = Robolectric.buildActivity(SipHome.class).setup().get();
    Rx.pump(() -> home.binding.getRoot().getVisibility() == View.VISIBLE);
    // The main looper is idled after the tap so the tab switch runs before the list is searched.
    home.findViewById(R.id.tab_settings).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView[] list = new RecyclerView[1];
    // The fragments are searched on every pass until the settings page has a view whose
    // RecyclerView is shown and has at least one child row.
    Rx.pump(() -> {
      for (Fragment page : home.getSupportFragmentManager().getFragments()) {
        if (page instanceof SettingsTabFragment && page.getView() != null) list[0] = page.getView().findViewById(R.id.recyclerView);
      }
      return list[0] != null && list[0].isShown() && list[0].getChildCount() > 0;
    });
    RecyclerView rows = list[0];

    // The order must match the row order of the settings list, since row i is expected to open
    // screens[i].
    Class<?>[] screens = {ProfilesActivity.class, ConnActivity.class, CodecsActivity.class, RingtoneActivity.class,
        AndroidActivity.class, AboutActivity.class};
    for (int i = 0; i < screens.length; i++) {
      click(rows, i);
      shadowOf(Looper.getMainLooper()).idle();
      // getNextStartedActivity takes each intent off the queue, so every pass checks only the
      // activity started by its own tap.
      assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
    // privacy policy and terms open in the browser
    for (int i = 6; i < 8; i++) {
      // Rows 6 and 7 are checked only by their action, since they start a view intent rather than
      // an app screen.
      click(rows, i);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
    }
  }
}
