/*
 * Drives the contact card through the real screens. Each test seeds one device contact, and
 * sometimes call-log rows, then opens the card by tapping the contact in the contacts tab and
 * following the CardActivity intent that the tab starts. It then reads row texts out of the card's
 * RecyclerView. setUp starts a fresh ApiServer and prepares the app component against it, and
 * tearDown stops it, so every test talks to its own server. The row helpers lay the list out
 * themselves before reading it, so rows are bound and present as children.
 */
package com.gartador.sip.ui.screen.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.calllog.CallLogRecord;
import app.calllog.CallLogRepository;
import app.inject.AppComponent;
import com.gartador.sip.R;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.screen.card.contact.ContactCardFragment;
import com.gartador.sip.ui.screen.card.contact.player.PlayerDialog;
import com.gartador.sip.ui.screen.tab.ContactsTabTest;
import com.gartador.sip.ui.screen.tab.contacts.ContactsTabFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The contact card opened from the contacts tab: numbers, recent calls, blocking and call records. */
@RunWith(RobolectricTestRunner.class)
public class ContactCardTest {
  private ApiServer server;
  private AppComponent.AppComponentImpl component;

  @Before
  public void setUp() throws Exception {
    server = ApiServer.start(0);
    // The component prepared against this server is kept so addCall can reach the call-log
    // repository directly.
    component = ContactsTabTest.prepare(server);
    // addCall puts this same number in its remote SIP URI, which is how the calls it inserts
    // appear among this contact's recent calls on the card.
    ContactsTabTest.addDeviceContact("Alice Wood", "79125556677");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Inserts one finished call straight into the repository, without the UI. For "u-1" the call and
   * SIP ids become "call-u-1" and "sip-u-1", so each uniqueId gives a distinct record, and the
   * record test relies on uniqueId matching the server's record. Rx.await blocks until the insert
   * completes, so a card opened afterwards can see the row.
   */
  private void addCall(String uniqueId) {
    CallLogRecord call = new CallLogRecord(1, "sip:1001@pbx.gartador.com", "", "sip:79125556677@pbx.gartador.com", "",
        "call-" + uniqueId, "sip-" + uniqueId, uniqueId, 6, "DISCONNECTED", 200, "Normal", 42, false, 1, 0,
        System.currentTimeMillis(), "");
    Rx.await(((CallLogRepository) component.recentCallsGatewayProvider.get()).insert2(call));
  }

  /** Taps the contact in the contacts tab and follows to the card. */
  private ContactCardFragment openCard() {
    ContactsTabFragment tab = ContactsTabTest.openTab();
    Rx.pump(() -> ContactsTabTest.names(tab).contains("Alice Wood"));
    ((RecyclerView) tab.requireView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
    // (The tab may first have asked for the full-screen permission screen.)
    Intent[] next = new Intent[1];
    // The one-element array carries the intent out of the lambda, which cannot assign a local.
    // getNextStartedActivity removes each intent it returns, so any earlier intent (such as the
    // permission screen) is consumed and skipped until the CardActivity one arrives.
    Rx.pump(() -> (next[0] = shadowOf(tab.requireActivity()).getNextStartedActivity()) != null
        && next[0].getComponent().getClassName().equals(CardActivity.class.getName()));
    // setup() drives the activity through create, start and resume, so its fragment transaction
    // can run.
    CardActivity card = Robolectric.buildActivity(CardActivity.class, next[0]).setup().get();
    // The card fragment is attached after the activity is set up, so the code waits for it and its
    // view before casting.
    Rx.pump(() -> card.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof ContactCardFragment && f.getView() != null));
    return (ContactCardFragment) card.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ContactCardFragment).findFirst().get();
  }

  /** The texts of the card's rows. */
  private static List<String> texts(Fragment card) {
    RecyclerView list = card.requireView().findViewById(R.id.recyclerView);
    // measure(0, 0) followed by a fixed 1000x5000 layout makes the RecyclerView create and bind
    // its rows. Without it the list can have no children to read.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 5000);
    List<String> texts = new ArrayList<>();
    // collect walks the tree depth-first, so texts come out in view order, and TextView subclasses
    // such as buttons count too.
    collect(list, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }

  /**
   * Returns the first direct child of the list whose subtree holds exactly this text. It only sees
   * rows already laid out, so callers first wait on texts(), which does the layout. A missing row
   * throws an AssertionError naming the text.
   */
  private static View rowWithText(Fragment card, String text) {
    RecyclerView list = card.requireView().findViewById(R.id.recyclerView);
    for (int i = 0; i < list.getChildCount(); i++) {
      List<String> texts = new ArrayList<>();
      collect(list.getChildAt(i), texts);
      if (texts.contains(text)) return list.getChildAt(i);
    }
    throw new AssertionError("no row " + text);
  }

  @Test
  public void cardShowsTheContactsNumbersAndRecentCalls() {
    addCall("u-1");
    ContactCardFragment card = openCard();
    // Repeated until the card has loaded both the contact's number and the call added above.
    Rx.pump(() -> texts(card).contains("79125556677") && texts(card).contains("Incoming call"));
    // A completed call's label keeps the normal colour; red is for calls that failed.
    assertEquals(card.requireContext().getColor(R.color.dark_blue),
        ((TextView) rowWithText(card, "Incoming call").findViewById(R.id.duration)).getCurrentTextColor());
  }

  @Test
  public void aContactWithOnlyAnEmailShowsItsCard() {
    // This contact has an email row but no phone number.
    long id = ContactsTabTest.addDeviceContact("Nina Holt",
        android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "nina@example.com");
    // Opens the card directly from an intent, using a lookup key built from the contact's id,
    // instead of going through the tab.
    Intent intent = com.gartador.sip.ui.ScreenRouter.cardIntent(
        new CardPresenter.Params(null, "lookup-" + id, id, false), RuntimeEnvironment.getApplication());
    CardActivity activity = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
    Rx.pump(() -> activity.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof ContactCardFragment && f.getView() != null && texts(f).contains("nina@example.com")));
  }

  @Test
  public void numberIsBlockedFromTheCard() {
    ContactCardFragment card = openCard();
    Rx.pump(() -> texts(card).contains("Block calls"));
    // Tapping the row should reach the server's blacklist for account 1001. The card then relabels
    // the same row "Unblock calls".
    rowWithText(card, "Block calls").performClick();
    Rx.pump(() -> server.blacklist("1001").contains("79125556677"));
    Rx.pump(() -> texts(card).contains("Unblock calls"));
  }

  @Test
  public void callRecordIsFetchedAndPlayed() {
    // The record is registered under account 1001 and unique id "u-7", the same id the next line's
    // call uses. link is the URL the player must end up loading.
    String link = server.addCallRecord("1001", "u-7", new byte[]{1, 2, 3}, "audio/mpeg");
    addCall("u-7");
    ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
    // The create listener captures the shadow of whichever MediaPlayer the dialog creates, so its
    // state and data source can be checked.
    ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
    // Robolectric's shadow player needs media info for a source before it can prepare. Here every
    // source reports a duration of 3000 ms and a preparation delay of 0.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    ContactCardFragment card = openCard();
    // The play button shows once the server lists a record for the call.
    Rx.pump(() -> texts(card).contains("Incoming call") && rowWithText(card, "Incoming call").findViewById(R.id.play).getVisibility() == View.VISIBLE);
    rowWithText(card, "Incoming call").findViewById(R.id.play).performClick();
    Rx.pump(() -> card.getChildFragmentManager().findFragmentByTag("dialog_player") instanceof PlayerDialog
        && player[0] != null && player[0].getState() == ShadowMediaPlayer.State.PREPARED);
    // Proves the player was given the server's link for this call and not some other source.
    assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(link)), player[0].getDataSource());
    PlayerDialog dialog = (PlayerDialog) card.getChildFragmentManager().findFragmentByTag("dialog_player");
    // Pressing play should move the player from PREPARED to STARTED and show the seek bar.
    dialog.getBinding().ivPlayPause.performClick();
    Rx.pump(() -> player[0].getState() == ShadowMediaPlayer.State.STARTED);
    assertTrue(dialog.getBinding().seekBar.getVisibility() == View.VISIBLE);
    // A cellular call rings: the record pauses.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class))
        .setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING);
    Rx.pump(() -> player[0].getState() == ShadowMediaPlayer.State.PAUSED);
  }
}
