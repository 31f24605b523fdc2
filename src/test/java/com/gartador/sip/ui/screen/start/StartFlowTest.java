/*
 * Drives StartActivity under Robolectric through its onboarding screens and checks which fragment
 * fills the fl_navigator container at each step. launch builds the activity from an explicit
 * intent and drains the main looper, so the first fragment is already committed when a test reads
 * it. Every tap goes through click, which also drains the looper, so fragment swaps and preference
 * writes are done before the next assertion. Permissions the flow should see as granted are set on
 * the application shadow before launch. allow answers a runtime permission dialog through the
 * activity's own result dispatch.
 */
package com.gartador.sip.ui.screen.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationFragment;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsFragment;
import app.permission.PermissionManager;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The start flow from an explicit intent; the onboarding walk through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

  private StartActivity launch() {
    // The intent targets StartActivity explicitly and carries the activity_arg extra as a JSON
    // string with onlyFullscreen set to false.
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(app, StartActivity.class);
    intent.putExtra("activity_arg", "{\"onlyFullscreen\":false}");
    // setup() moves the activity through create, start, resume and visible; the idle that follows
    // runs work posted during those steps, such as the first fragment commit.
    StartActivity activity = (StartActivity) Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static Fragment shown(StartActivity activity) {
    // Returns null if no fragment is attached to fl_navigator yet.
    return activity.getSupportFragmentManager().findFragmentById(R.id.fl_navigator);
  }

  private static void click(View view) {
    // performClick only runs the listener; the idle lets posted work and fragment transactions
    // finish so the caller can assert right away.
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void appStartsAndShowsTheStartPermissionsScreen() {
    // Robolectric creates the manifest's application class, so this holds before any screen
    // starts.
    assertTrue(RuntimeEnvironment.getApplication() instanceof ZApp);
    StartActivity activity = launch();
    assertTrue(shown(activity) instanceof StartPermissionsFragment);
    RecyclerView rows = activity.findViewById(R.id.rv_permissions);
    // getChildAt(1) is the second row only because the list has not scrolled, so child index and
    // adapter position match.
    assertEquals(4, rows.getAdapter().getItemCount());
    TextView title = rows.getChildAt(1).findViewById(R.id.tv_title);
    assertEquals(activity.getString(R.string.txt_after_update), title.getText().toString());
  }

  @Test
  public void grantedPermissionsLeadToIntegrationWhoseTogglesPersistAndDoneExits() {
    // All four are granted before launch so the permissions screen lets btn_close move on to the
    // integration screen.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.BLUETOOTH_CONNECT);
    StartActivity activity = launch();
    click(activity.findViewById(R.id.btn_close));
    assertTrue(shown(activity) instanceof StartIntegrationFragment);

    RecyclerView rows = activity.findViewById(R.id.recycler_view);
    click(rows.getChildAt(2)); // the push row asks for the call log permission, already granted
    // The default of false means only a stored true in data_settings passes.
    assertTrue(activity.getSharedPreferences("data_settings", 0).getBoolean("push_enabled", false));
    // Position 4 may not be laid out yet, and findViewHolderForAdapterPosition returns null for an
    // unbound position, so the list is scrolled and the looper drained first.
    rows.scrollToPosition(4);
    shadowOf(Looper.getMainLooper()).idle();
    View bluetooth = rows.findViewHolderForAdapterPosition(4).itemView;
    click(bluetooth); // the Bluetooth row turns on, and a second tap turns it off
    assertTrue(activity.getSharedPreferences("data_settings", 0).getBoolean("recording_enabled", false));
    // The holder is looked up again after the first toggle, so the second tap lands on whatever
    // view now holds position 4.
    click(rows.findViewHolderForAdapterPosition(4).itemView);
    // The default of true means only a stored false passes, not a missing key.
    assertFalse(activity.getSharedPreferences("data_settings", 0).getBoolean("recording_enabled", true));

    click(activity.findViewById(R.id.button));
    // isFinishing is true only after the activity has called finish, so the integration screen's
    // button ends the activity.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void turningTheMicrophoneOffDisablesContinueAndShowsTheAlert() {
    // No permissions are granted here, yet continue starts enabled and the alert starts hidden.
    StartActivity activity = launch();
    View continueButton = activity.findViewById(R.id.btn_close);
    View alert = activity.findViewById(R.id.alert_container);
    assertTrue(continueButton.isEnabled());
    assertEquals(View.GONE, alert.getVisibility());

    RecyclerView rows = activity.findViewById(R.id.rv_permissions);
    // Child index 2 matches adapter position 2 because the list is unscrolled. One tap both
    // disables continue and shows alert_container.
    click(rows.getChildAt(2)); // the microphone row
    assertFalse(continueButton.isEnabled());
    assertEquals(View.VISIBLE, alert.getVisibility());
  }

  /** The user allows the permissions of the dialog on screen, and Android hands the answer back. */
  private static void allow(StartActivity activity) {
    // Takes the most recent request recorded on the activity shadow, so each call answers only the
    // dialog asked for last.
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
    // new int[n] is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every permission in
    // the answer reads as granted.
    Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.requestedPermissions.length]);
    // Calling Activity's hidden dispatchRequestPermissionsResult by reflection sends the answer
    // along the platform's own path to the registered callbacks, not straight into one handler.
    ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
        ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, answer));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void aPermissionAskedForOnceAnotherIsGrantedGetsItsOwnAnswer() {
    StartActivity activity = launch();
    // Uses the PermissionManager held by the permissions fragment now on screen.
    PermissionManager permissions = ((StartPermissionsFragment) shown(activity)).getPermissionHolder();
    // A lambda can capture only effectively final locals, so the flag lives in a one-element
    // array.
    boolean[] contactsGranted = new boolean[1];
    // The callbacks are Kotlin function types, so each returns Unit.INSTANCE. The second lambda of
    // each pair does nothing, so a denial would leave the flag false.
    permissions.requestCamera(() -> {
      permissions.requestReadContacts(() -> { contactsGranted[0] = true; return Unit.INSTANCE; }, () -> Unit.INSTANCE);
      return Unit.INSTANCE;
    }, () -> Unit.INSTANCE);
    allow(activity); // the camera
    // This second request exists only because the camera's granted callback ran during the first
    // allow's looper drain.
    allow(activity); // the contacts, asked for from the camera's answer
    assertTrue(contactsGranted[0]);
  }
}
