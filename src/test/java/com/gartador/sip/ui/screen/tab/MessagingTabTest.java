/*
 * Exercises the messaging tab of SipHome against a local ApiServer and the app's own stores. setUp
 * registers accounts 1001 and 1002 on the server and points the app's settings at the server's
 * base URL. It stores account 1001 locally, adds one server chat with a message, and adds one SMS
 * to the local message store, so the tab starts with two rows. Each test launches SipHome through
 * open(), which selects the tab and returns the MessagingTabFragment. The tests then cover the
 * filter chips, deleting chats, the FAB menu's screens and switching account.
 */
package com.gartador.sip.ui.screen.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;
import app.inject.AppComponent;
import app.messaging.MessageFlows;
import app.messaging.MessageRecord;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.SipHome;
import com.gartador.sip.ui.screen.tab.messaging.MessagingTabFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import settings.SettingsGateway;

/** The messaging tab in SipHome's pager: SMS and CRM chats from the store and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTabTest {
  /**
   * Started anew in each setUp and stopped in tearDown, so every test starts from only the
   * accounts and chat added in setUp.
   */
  private ApiServer server;
  /**
   * Cast to the implementation so the test can reach its provider fields and pull the settings and
   * repositories out of the app graph.
   */
  private AppComponent.AppComponentImpl component;
  /**
   * Same number and password as the server account registered in setUp, so the app's requests as
   * 1001 line up with the server's data.
   */
  private final AccountRecord account = new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false);

  @Before
  public void setUp() throws Exception {
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    server.addAccount("1002", "secret");
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    // The custom URL is switched on and set to this server before any screen opens, so the app's
    // API requests go to the test server.
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    settings.setCallsEnabled(true);
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get()).insert(account));
    // The chat of 1001 with member 1002 is the CRM row of the list. Its message is added so the
    // chat has content to show.
    String chat = server.addChat("1001", "Sales", "1002");
    server.addChatMessage(chat, "1002", "Deal closed");
    // The SMS row. Together with the server chat it makes the two rows the tests wait for.
    MessageRecord sms = new MessageRecord("c-1", "s-1", "text", "Hello", System.currentTimeMillis(), "79001234567", "79001234567",
        "001234567", "9001234567", "", "", 20, true, "", 0, "");
    Rx.await(((MessageFlows) component.dialogsRepositoryProvider.get()).insertMessage(sms));
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private MessagingTabFragment open() {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    SipHome home = Robolectric.buildActivity(SipHome.class, intent).setup().get();
    Rx.pump(() -> home.binding.getRoot().getVisibility() == View.VISIBLE);
    home.findViewById(R.id.tab_messaging).performClick();
    // A one-slot array lets the lambda below keep the fragment it matched, since a lambda can only
    // capture an effectively final local.
    MessagingTabFragment[] tab = new MessagingTabFragment[1];
    // The fragment counts only once its view exists, because the tests read the view's toolbar and
    // list straight after.
    Rx.pump(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessagingTabFragment
        && (tab[0] = (MessagingTabFragment) f).getView() != null));
    return tab[0];
  }

  private static int rows(MessagingTabFragment tab) {
    RecyclerView list = tab.getFab().recyclerView;
    // A list without an adapter yet counts as 0 rows, so the conditions that read this never throw
    // before the list is set up.
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  @Test
  public void listsSmsAndCrmChatsAndFiltersThem() {
    MessagingTabFragment tab = open();
    Rx.pump(() -> rows(tab) == 2);
    assertEquals(View.VISIBLE, tab.getFab().chipGroup.getVisibility());
    // The second and third chips each leave one of the two rows. The first chip brings both back.
    tab.getFab().secondChip.performClick();
    Rx.pump(() -> rows(tab) == 1);
    tab.getFab().thirdChip.performClick();
    Rx.pump(() -> rows(tab) == 1);
    tab.getFab().firstChip.performClick();
    Rx.pump(() -> rows(tab) == 2);
  }

  @Test
  public void selectedChatsAreDeleted() {
    MessagingTabFragment tab = open();
    Rx.pump(() -> rows(tab) == 2);
    tab.onMenuItemClick(tab.getBinding().toolbar.getMenu().findItem(R.id.selectAll));
    RecyclerView list = tab.getFab().recyclerView;
    // A measure and layout pass makes the RecyclerView create its child views. Without it,
    // getChildAt would return null.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    list.getChildAt(0).performClick();
    list.getChildAt(1).performClick();
    tab.onMenuItemClick(tab.getBinding().toolbar.getMenu().findItem(R.id.delete));
    // The deletion only runs after the confirmation dialog's positive button is tapped.
    ShadowDialog.getLatestDialog().findViewById(R.id.md_button_positive).performClick();
    Rx.pump(() -> rows(tab) == 0);
    // The server keeps no chat for 1001, so the deletion reached the server and not just the list.
    assertEquals(List.of(), server.chatNames("1001"));
  }

  private static Intent next(MessagingTabFragment tab) {
    Intent[] next = new Intent[1];
    // The condition keeps taking the next started activity until one has been started.
    Rx.pump(() -> (next[0] = shadowOf(tab.requireActivity()).getNextStartedActivity()) != null);
    return next[0];
  }

  @Test
  public void fabMenuOpensNewSmsAndNewGroup() {
    MessagingTabFragment tab = open();
    // The test waits until the presenter reports CRM users before using the FAB.
    Rx.pump(() -> tab.presenter.hasCrmUsers);
    tab.getFab().fab.performClick();
    assertEquals(View.VISIBLE, tab.getFab().firstRow.getVisibility());
    tab.getFab().secondRow.performClick();
    Intent sms = next(tab);
    assertTrue(sms.getStringExtra("activity_arg").contains("1001"));
    // The FAB is tapped again to reopen the menu before its third row is tapped.
    tab.getFab().fab.performClick();
    tab.getFab().thirdRow.performClick();
    Intent group = next(tab);
    assertTrue(group.getStringExtra("activity_arg").contains("1004"));
  }

  @Test
  public void accountIsSwitchedFromTheAccountSheet() {
    AccountRecord other = new AccountRecord("Home", "1002", "secret", "", 0, "", true, 0, true, false);
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get()).insert(other));
    MessagingTabFragment tab = open();
    tab.getBinding().profileFirstLetters.performClick();
    Rx.pump(() -> tab.getChildFragmentManager().findFragmentByTag("account_selector") != null);
    tab.onAccountChosen("1002");
    AccountRepository accounts = (AccountRepository) component.accountRepositoryProvider.get();
    // The check reads the repository's current account through AccountGatewayExt until its number
    // is 1002, the account picked in the sheet.
    Rx.pump(() -> "1002".equals(Rx.<AccountRecord>await(AccountGatewayExt.getAccount(accounts, null)).getNumber()));
  }
}
