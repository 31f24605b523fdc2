/*
 * Exercises the recents tab of SipHome over the Room call log and a local ApiServer that holds
 * account 1001. called() writes a finished-call row the way the phone service would, before the
 * screen opens. openRecents() launches SipHome, selects the tab and returns the fragment once its
 * list holds the expected number of rows. row() forces a layout so a row's view can be clicked.
 * The tests cover listing, deleting a selected call, blocking and unblocking through the row's
 * popup menu, opening the call card, and copying a number.
 */
package com.gartador.sip.ui.screen.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import app.account.gateway.AccountRepository;
import app.calllog.CallLogRecord;
import app.calllog.CallLogRepository;
import app.inject.AppComponent;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.SipHome;
import com.gartador.sip.ui.screen.card.CardActivity;
import com.gartador.sip.ui.screen.tab.recents.RecentsTabFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import settings.SettingsGateway;

/** The recents tab, opened from the home screen's tab bar, over the Room call log and the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class RecentsTabTest {
  /**
   * Started anew in each setUp and stopped in tearDown, so each test sees a blacklist for 1001
   * with no earlier entries.
   */
  private ApiServer server;
  /**
   * Cast to the implementation so the test can reach its provider fields directly.
   */
  private AppComponent.AppComponentImpl component;

  @Before
  public void setUp() throws Exception {
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    // The custom URL is switched on and set before any screen opens, so block and unblock requests
    // reach this server's blacklist.
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    settings.setCallsEnabled(true);
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get())
        .insert(new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false)));
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** The row the phone service writes when a call to the number ends. */
  private void called(String number, String callId) {
    // The local URI is account 1001 and the remote URI carries the called number. The first test
    // expects the row to show that number, for example 2002. The timestamp is the current time.
    CallLogRecord call = new CallLogRecord(0, "sip:1001@127.0.0.1", "", "sip:" + number + "@127.0.0.1", "",
        callId, "sip-" + callId, "", 6, "DISCONNECTED", 200, "Normal", 42, false, 1, 0, System.currentTimeMillis(), "");
    Rx.await(((CallLogRepository) component.recentCallsGatewayProvider.get()).insert2(call));
  }

  /** Starts the launcher and taps the recents tab. */
  private RecentsTabFragment openRecents(int rows) {
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    SipHome home = Robolectric.buildActivity(SipHome.class, intent).setup().get();
    Rx.pump(() -> home.binding.getRoot().getVisibility() == View.VISIBLE);
    home.binding.bottomNavigation.selectItem(R.id.tab_recents, true);
    RecentsTabFragment[] tab = new RecentsTabFragment[1];
    // The filter keeps only a resumed fragment. The assignment inside map keeps it in the one-slot
    // array for the return.
    Rx.pump(() -> home.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof RecentsTabFragment && f.isResumed()).findFirst()
        .map(f -> tab[0] = (RecentsTabFragment) f).isPresent() && tab[0].getAdapter().getItemCount() == rows);
    return tab[0];
  }

  private static View row(RecentsTabFragment tab, int position) {
    // Measure and layout at 480 by 800 make the layout manager place rows. findViewByPosition
    // returns null for a row not laid out.
    tab.getBindingContent().recyclerView.measure(0, 0);
    tab.getBindingContent().recyclerView.layout(0, 0, 480, 800);
    return tab.getBindingContent().recyclerView.getLayoutManager().findViewByPosition(position);
  }

  @Test
  public void aCallMadeIsListed() {
    called("2002", "call-1");
    RecentsTabFragment tab = openRecents(1);
    assertEquals("2002", ((TextView) row(tab, 0).findViewById(R.id.displayName)).getText().toString());
    // With a row shown, the empty placeholder must be hidden.
    assertEquals(View.GONE, tab.getBindingContent().emptyPlaceholder.getVisibility());
  }

  @Test
  public void aSelectedCallIsDeleted() {
    called("2002", "call-1");
    called("3003", "call-2");
    RecentsTabFragment tab = openRecents(2);
    // Edit mode is entered through the toolbar item so that the row tap below selects the row
    // rather than opening it.
    tab.onMenuItemClick(tab.getBinding().toolbar.getMenu().findItem(R.id.menu_edit));
    row(tab, 0).performClick();
    tab.onMenuItemClick(tab.getBinding().toolbar.getMenu().findItem(R.id.menu_delete));
    Rx.pump(() -> tab.getAdapter().getItemCount() == 1);
    // The first page of up to 10 records is read from the repository, to check that the delete
    // also reached the stored call log and not only the adapter.
    List<?> left = (List<?>) Rx.await(((CallLogRepository) component.recentCallsGatewayProvider.get()).pageCallLogs(0, 10));
    assertEquals(1, left.size());
  }

  @Test
  public void aNumberIsBlockedAndUnblockedFromItsRow() {
    called("79123456789", "call-1");
    RecentsTabFragment tab = openRecents(1);
    row(tab, 0).performLongClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    // The popup's click listener is invoked directly with the block item, as a tap on that menu
    // entry would.
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.block_number));
    Rx.pump(() -> server.blacklist("1001").contains("79123456789"));
    // The blocked state has to reach the server's blacklist, the adapter's item and the
    // presenter's blacklist controller.
    Rx.pump(() -> ((RecentsTabFragment.RecentItem) ((List<?>) tab.getAdapter().getItems()).get(0)).isBlocked());
    assertTrue(tab.presenter.getBlacklistController().isBlocked("79123456789"));
    row(tab, 0).performLongClick();
    // The popup is fetched again after the second long click, and its unblock_number item is then
    // used.
    PopupMenu again = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(again).getOnMenuItemClickListener().onMenuItemClick(again.getMenu().findItem(R.id.unblock_number));
    Rx.pump(() -> !server.blacklist("1001").contains("79123456789"));
  }

  @Test
  public void aTappedRowOpensTheCallsCard() {
    called("2002", "call-1");
    RecentsTabFragment tab = openRecents(1);
    row(tab, 0).performClick();
    Intent[] next = new Intent[1];
    // Each pass takes the next started activity. An intent for any other screen is skipped, and
    // the wait ends only on one aimed at CardActivity.
    Rx.pump(() -> (next[0] = shadowOf(tab.requireActivity()).getNextStartedActivity()) != null && next[0].getComponent() != null
        && next[0].getComponent().getClassName().equals(CardActivity.class.getName()));
  }

  @Test
  public void aNumberIsCopiedFromItsRow() {
    called("79123456789", "call-1");
    RecentsTabFragment tab = openRecents(1);
    row(tab, 0).performLongClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.copy_number));
    ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    // The copied text is the bare number, without the SIP URI around it.
    assertEquals("79123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }
}
