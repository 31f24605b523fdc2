/*
 * Exercises the contacts tab in SipHome's pager against a local API server and a contacts provider
 * registered under the platform contacts authority. setUp registers Firebase's init provider,
 * starts the server and calls prepare. prepare puts a PBX account on the server, grants the
 * contacts and audio permissions, points the app's settings at the server and stores a matching
 * AccountRecord. Tests add device contacts through the ContentResolver, open the tab from the
 * launcher intent and poll with Rx.pump until the shown or searched names match, because loading
 * is asynchronous. tearDown destroys any PhoneService a test started, waits for and resets
 * SipNetwork, and stops the server.
 */
package com.gartador.sip.ui.screen.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.account.gateway.AccountRepository;
import app.contactsync.CallsFilter;
import app.contactsync.ContactNumber;
import app.contactsync.ContactNumbers;
import app.contactsync.ContactSearchResult;
import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsFilter;
import app.crm2.CrmContactsController;
import app.inject.AppComponent;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.stub.ContactsProvider;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.SipHome;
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
import settings.SettingsGateway;

/** The contacts tab in SipHome's pager: device contacts (contacts provider stand-in) and CRM customers. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {
  private ApiServer server;
  private AppComponent.AppComponentImpl component;
  /**
   * Stays null unless a test starts PhoneService; tearDown destroys it only when set.
   */
  private org.robolectric.android.controller.ServiceController<PhoneService> service;

  @Before
  public void setUp() throws Exception {
    // Firebase's start-up provider, which the device runs when the process starts (Remote Config reads its defaults through it)
    Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.gartador.sip.firebaseinitprovider");
    // The app reaches this server through server.baseUrl(), which prepare writes into the
    // settings.
    server = ApiServer.start(0);
    component = prepare(server);
  }

  /** The app on the stand-in server with a stored PBX account, its permissions and the contacts provider. */
  public static AppComponent.AppComponentImpl prepare(ApiServer server) {
    // These credentials match the AccountRecord stored below.
    server.addAccount("1001", "secret");
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
    // Registering under ContactsContract.AUTHORITY sends both the app's contact queries and
    // addDeviceContact's inserts to this provider.
    Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    // The cast to the generated implementation exposes its provider fields. Each is read with
    // get() and cast to the type the test needs.
    AppComponent.AppComponentImpl component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    // Both the flag and the URL are set, so the app's API calls go to the local server.
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    settings.setCallsEnabled(true);
    // Rx.await blocks until the insert completes, so every test starts with the account stored.
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get())
        .insert(new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false)));
    return component;
  }

  @After
  public void tearDown() {
    if (service != null) service.destroy();
    // Waits for pending SIP network work before resetting it, so no state carries into the next
    // test.
    org.pjsip.pjsua2.SipNetwork.await();
    org.pjsip.pjsua2.SipNetwork.reset();
    server.stop();
  }

  /** A device contact as the phone's contacts app stores it. */
  public static void addDeviceContact(String name, String number) {
    // Stores a phone-number data row and drops the returned id.
    addDeviceContact(name, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, number);
  }

  /** Adds a contact with a name and one data row of the given kind (a phone, an e-mail, ...); returns its id. */
  public static long addDeviceContact(String name, String mimeType, String value) {
    android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    // Inserts an empty raw contact; the last path segment of the returned URI is its row id, which
    // links the data rows.
    long id = Long.parseLong(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()).getLastPathSegment());
    // Writes two data rows for that raw contact: a structured name holding the name, and one row
    // of the given MIME type holding the value, each in DATA1.
    for (String[] row : new String[][]{{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name},
        {mimeType, value}}) {
      ContentValues values = new ContentValues();
      values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
      values.put(ContactsContract.Data.MIMETYPE, row[0]);
      values.put(ContactsContract.Data.DATA1, row[1]);
      values.put(ContactsContract.Data.DATA2, 2);
      resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }
    return id;
  }

  /** Launches the app and taps the contacts tab. */
  public static ContactsTabFragment openTab() {
    Application app = RuntimeEnvironment.getApplication();
    // The package's launch intent starts SipHome the way the launcher does.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    SipHome home = Robolectric.buildActivity(SipHome.class, launch).setup().get();
    // Waits until the root view is visible before tapping, so the bottom navigation can respond.
    Rx.pump(() -> home.binding.getRoot().getVisibility() == android.view.View.VISIBLE);
    home.binding.bottomNavigation.findViewById(R.id.tab_contacts).performClick();
    // Polls until the tab fragment is attached and has a view; the return then picks the first
    // such fragment.
    Rx.pump(() -> home.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof ContactsTabFragment && f.getView() != null));
    return (ContactsTabFragment) home.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ContactsTabFragment).findFirst().get();
  }

  /** The names the list shows, top to bottom. */
  public static List<String> names(ContactsTabFragment tab) {
    RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
    // An explicit measure and a layout within 1000 by 5000 make the list create its row views.
    // Only rows that fit in that height are read, in child order from top to bottom.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 5000);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameText)).getText().toString());
    }
    return names;
  }

  @Test
  public void deviceContactsAreListedAndSearched() {
    addDeviceContact("Bob Stone", "+7 912 000-11-22");
    addDeviceContact("Alice Wood", "79125556677");
    ContactsTabFragment tab = openTab();
    // Equality with List.of needs exactly these two names in this order, so Alice Wood must come
    // before Bob Stone.
    Rx.pump(() -> names(tab).equals(List.of("Alice Wood", "Bob Stone")));
    // The search item opens the search field in the bar; typing filters by name or digits.
    tab.onMenuItemClick(((androidx.appcompat.widget.Toolbar) tab.requireView().findViewById(R.id.toolbar)).getMenu().findItem(R.id.search));
    EditText search = tab.requireActivity().getWindow().getDecorView().findViewById(R.id.search_view);
    // The digits of "+7 912 000-11-22" are 79120001122, which contain 0001, while 79125556677 does
    // not, so only Bob Stone stays.
    search.setText("0001");
    Rx.pump(() -> names(tab).equals(List.of("Bob Stone")));
    // "ali" lowercase still matches "Alice Wood", so the name match ignores case.
    search.setText("ali");
    Rx.pump(() -> names(tab).equals(List.of("Alice Wood")));
  }

  @Test
  public void crmCustomerIsSyncedShownAndFiltered() {
    server.addCustomer("Carol Crm", "79001112233");
    addDeviceContact("Alice Wood", "79125556677");
    // The phone service loads the CRM customers of the PBX accounts as it starts.
    service = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
    ContactsTabFragment tab = openTab();
    Rx.pump(() -> names(tab).equals(List.of("Alice Wood", "Carol Crm")));
    // The list/CRM filter chips are visible once a CRM customer exists. Tapping the crm chip keeps
    // only Carol Crm, and tapping the mobile chip keeps only the device contact.
    assertEquals(android.view.View.VISIBLE, tab.requireView().findViewById(R.id.chipGroupList).getVisibility());
    tab.requireView().findViewById(R.id.contacts_list_filter_crm).performClick();
    Rx.pump(() -> names(tab).equals(List.of("Carol Crm")));
    tab.requireView().findViewById(R.id.contacts_list_filter_mobile).performClick();
    Rx.pump(() -> names(tab).equals(List.of("Alice Wood")));
  }

  @Test
  public void numberSearchFiltersPhoneAndCrmNumbersAndMarksTheCrmOnes() {
    server.addCustomer("Quentin Vale", "74993330041");
    addDeviceContact("Marta Lindqvist", "+7 916 444-55-66");
    // The CRM customer sync starts the contact sync, which the searches and the number index read.
    Rx.await(((CrmContactsController) component.crmCallNotifierProvider.get()).fetchAllCustomers());
    ContactsDataSource contacts = (ContactsDataSource) component.contactsDataSourceProvider.get();
    Rx.pump(() -> found(contacts, "", ContactsFilter.ALL).size() == 2);
    assertEquals(List.of("Quentin Vale"), found(contacts, "Quentin", ContactsFilter.ALL));
    // "4445566" matches the digits of "+7 916 444-55-66" (79164445566), so number search ignores
    // spaces, dashes and the plus sign.
    assertEquals(List.of("Marta Lindqvist"), found(contacts, "4445566", ContactsFilter.ALL));
    assertEquals(List.of("Quentin Vale"), found(contacts, "", ContactsFilter.CRM));
    assertEquals(List.of("Marta Lindqvist"), found(contacts, "", ContactsFilter.MOBILE));
    // "7499" is a leading part of the CRM number 74993330041. Its first hit is marked as a CRM
    // number, while the device contact found by name is not.
    ContactSearchResult crm = Rx.await(contacts.search("7499", ContactsFilter.ALL));
    assertTrue(ContactNumbers.isCrmNumber(crm.getContacts().get(0)));
    ContactSearchResult phone = Rx.await(contacts.search("Marta", ContactsFilter.ALL));
    assertFalse(ContactNumbers.isCrmNumber(phone.getContacts().get(0)));
    // The recents and messaging tabs name numbers through the index.
    assertEquals("Quentin Vale", ((CallsFilter) Rx.await(contacts.getContacts())).findContact("74993330041").getName());
  }

  /**
   * Blocks on each search and returns the names in the order the result lists them; an empty text
   * returns every entry the filter allows.
   */
  private static List<String> found(ContactsDataSource contacts, String text, ContactsFilter filter) {
    List<String> names = new ArrayList<>();
    for (ContactNumber number : ((ContactSearchResult) Rx.await(contacts.search(text, filter))).getContacts()) names.add(number.getName());
    return names;
  }

  @Test
  public void withoutThePermissionTheTabOffersHelpAndThePromptWhichListsTheContacts() {
    addDeviceContact("Alice Wood", "79125556677");
    Application app = RuntimeEnvironment.getApplication();
    // prepare granted READ_CONTACTS, so it is denied again before the tab opens.
    shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
    ContactsTabFragment tab = openTab();
    android.view.View grant = tab.requireView().findViewById(R.id.subtitleText);
    Rx.pump(() -> grant.getVisibility() == android.view.View.VISIBLE);
    // Beside the prompt, the help link opens in the browser.
    tab.requireView().findViewById(R.id.statusText).performClick();
    Intent[] view = new Intent[1];
    // getNextStartedActivity removes each intent it returns, so the loop skips earlier starts
    // until an ACTION_VIEW intent shows up.
    Rx.pump(() -> (view[0] = shadowOf(tab.requireActivity()).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(view[0].getAction()));
    assertEquals(app.getString(R.string.help_link), view[0].getDataString());
    grant.performClick();
    org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(tab.requireActivity()).getLastRequestedPermission();
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    // The all-zero result array means every requested permission is granted (PERMISSION_GRANTED is
    // 0). Calling the activity's handler directly makes the tab load the contacts.
    tab.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[request.requestedPermissions.length]);
    Rx.pump(() -> names(tab).equals(List.of("Alice Wood")));
  }
}
