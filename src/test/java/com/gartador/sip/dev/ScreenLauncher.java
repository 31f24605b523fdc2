package com.gartador.sip.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's launcher activity (from the manifest) under Robolectric, walks the steps given,
 * prints the view tree and saves a PNG. Not a test (its name does not match surefire's patterns);
 * run it with the README's start command. Options (system properties):
 *   -Dsteps=click:btn_close,type:et_phone=+100,click:button   steps in order, views by id name:
 *                   click:ID performs the view's click; tap:ID touches the screen at the view's
 *                   centre, as a finger does (whatever view is on top there takes it);
 *                   type:ID=text taps the field and types the text; ring:NUMBER has the SIP
 *                   stand-in's far end NUMBER call the first registered account; notification
 *                   taps the newest notification (the posted ones are printed at the end)
 *   -Dgrant=false   leave runtime permissions ungranted (by default the manifest's are granted,
 *                   as a person tapping "Allow" would, and full-screen intents, as Android 14+
 *                   grants them to a calling app at install)
 *   -Dscreenshot=path.png
 *   -Dapi.url=http://127.0.0.1:8080/   the app's developer API URL (the stand-in server)
 *   -Darg={"onlyFullscreen":false}   the launch intent's JSON argument (default {})
 *   -Dcamera.image=qr.png   the picture the stand-in camera sees (the QR login scanner reads it)
 *   -Dcontacts="Marta Lindqvist=+79164445566;Oskar Brandt=+79037778899"   the phone's address book
 *                   (the contacts provider stand-in, which the launcher hosts)
 * When a step starts another activity, the walk goes on in that activity. The launcher plays
 * Android's part for the app's services too: a started service is created and gets each start
 * command, and it is destroyed when it is stopped or stops itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class ScreenLauncher {
  @Test
  public void launch() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // frames come as the clock moves (the call screen's animations never settle)
    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    System.out.println("Application: " + app.getClass().getName());
    if (!"false".equals(System.getProperty("grant"))) {
      PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
      if (info.requestedPermissions != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
      // Android 14+ grants a calling app USE_FULL_SCREEN_INTENT at install: the notification service says so
      Object service = NotificationManager.getService();
      org.robolectric.util.ReflectionHelpers.setStaticField(NotificationManager.class, "sService", java.lang.reflect.Proxy.newProxyInstance(
          service.getClass().getClassLoader(), new Class<?>[] {android.app.INotificationManager.class}, (proxy, method, args) ->
              method.getName().equals("canUseFullScreenIntent") ? Boolean.TRUE : invoke(method, service, args)));
    }
    // the phone's contacts app (the contacts provider stand-in), with the -Dcontacts given
    Robolectric.setupContentProvider(com.gartador.sip.stub.ContactsProvider.class, android.provider.ContactsContract.AUTHORITY);
    for (String contact : System.getProperty("contacts", "").split(";")) {
      if (contact.contains("=")) com.gartador.sip.ui.screen.tab.ContactsTabTest.addDeviceContact(contact.split("=", 2)[0].trim(), contact.split("=", 2)[1].trim());
    }
    // the manifest's content providers start with the process, as on a device (ML Kit's among them)
    PackageInfo providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
    if (providers.providers != null) {
      for (android.content.pm.ProviderInfo provider : providers.providers) {
        // with the manifest's own entry (the file provider's granted URIs and paths)
        Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
      }
    }
    String apiUrl = System.getProperty("api.url", "");
    if (!apiUrl.isBlank()) {
      // the app's developer setting that points its API client at a server on this machine
      app.getSharedPreferences("data_settings", 0).edit().putBoolean("custom_url_enabled", true).putString("custom_url", apiUrl).commit();
    }
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
    // the JSON argument that BaseActivity decodes into the activity's argument class
    intent.putExtra("activity_arg", System.getProperty("arg", "{}"));
    Activity activity = follow(app, start(intent));
    for (String step : System.getProperty("steps", "").split(",")) {
      if (step.isBlank()) continue;
      String[] kv = step.trim().split(":", 2);
      if (kv[0].equals("click")) {
        View view = find(activity, kv[1]);
        System.out.println("click " + kv[1] + " -> " + view.performClick());
      } else if (kv[0].equals("tap")) {
        View view = find(activity, kv[1]);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(activity, view);
        System.out.println("tap " + kv[1] + " at " + (at[0] + view.getWidth() / 2) + "," + (at[1] + view.getHeight() / 2));
      } else if (kv[0].equals("type")) {
        String[] target = kv[1].split("=", 2);
        TextView field = (TextView) find(activity, target[0]);
        tap(activity, field);
        field.setText(target[1]);
        System.out.println("type " + target[1] + " into " + target[0] + (field.isFocused() ? " (focused)" : ""));
      } else if (kv[0].equals("ring")) {
        org.pjsip.pjsua2.SipNetwork.await();
        org.pjsip.pjsua2.SipNetwork.ring(org.pjsip.pjsua2.SipNetwork.registeredAccounts().get(0), kv[1], java.util.Map.of());
        System.out.println("ring from " + kv[1]);
      } else if (kv[0].equals("notification")) {
        // a person taps the newest notification in the shade
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        posted.get(posted.size() - 1).contentIntent.send();
        System.out.println("tap notification " + text(posted.get(posted.size() - 1)));
      }
      shadowOf(Looper.getMainLooper()).idle();
      activity = follow(app, activity);
    }
    for (Notification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
      System.out.println("Notification: " + text(posted));
    }
    System.out.println("SIP stand-in: registered " + org.pjsip.pjsua2.SipNetwork.registeredAccounts()
        + ", calls " + org.pjsip.pjsua2.SipNetwork.calls().stream().map(c -> c.getRemoteUri() + " " + c.getState()).toList());
    View root = activity.getWindow().getDecorView().getRootView();
    System.out.println("Activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
    dump(root, "");
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
    out.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(out)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, os); }
    System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out.getAbsolutePath());
  }

  /** Calls the method, throwing what it throws. */
  private static Object invoke(java.lang.reflect.Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (java.lang.reflect.InvocationTargetException e) {
      throw e.getCause();
    }
  }

  /** The started activities, newest first: when one finishes, the one beneath shows again. */
  private static final java.util.ArrayDeque<ActivityController<? extends Activity>> STACK = new java.util.ArrayDeque<>();

  /** Goes on into each activity of the app that the current one starts. */
  static Activity follow(Context app, Activity activity) throws Exception {
    long end = System.currentTimeMillis() + 6000;
    while (System.currentTimeMillis() < end) {
      Thread.sleep(200);
      // a person waits a moment on each screen: delayed steps such as the splash run
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
      services((android.app.Application) app);
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
        activity = start(next);
        end = System.currentTimeMillis() + 3000;
      }
      while (activity.isFinishing() && STACK.size() > 1) {
        STACK.pop();
        activity = STACK.peek().get();
        if (!activity.isFinishing()) {
          STACK.peek().restart().start().resume();
          System.out.println("back to " + activity.getClass().getName());
        }
      }
    }
    return activity;
  }

  static Activity start(Intent intent) throws ClassNotFoundException {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    if (!STACK.isEmpty() && !STACK.peek().get().isFinishing()) STACK.peek().pause().stop();
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
    Activity activity = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    STACK.push(controller);
    System.out.println("started " + cls.getName());
    return activity;
  }

  /** The app's running services by class name, with the last start id given. */
  private static final java.util.Map<String, ServiceController<? extends Service>> SERVICES = new java.util.HashMap<>();
  private static int startId;

  /** Android's part for the app's services: stopSelf, stops and starts since the last look. */
  public static void services(android.app.Application app) throws ClassNotFoundException {
    Intent intent;
    for (String name : new java.util.ArrayList<>(SERVICES.keySet())) {
      if (shadowOf(SERVICES.get(name).get()).isStoppedBySelf()) destroy(name);
    }
    while ((intent = shadowOf(app).getNextStoppedService()) != null) {
      if (intent.getComponent() != null) destroy(intent.getComponent().getClassName());
    }
    while ((intent = shadowOf(app).getNextStartedService()) != null) {
      if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) continue;
      String name = intent.getComponent().getClassName();
      ServiceController<? extends Service> service = SERVICES.get(name);
      if (service == null) {
        service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
        SERVICES.put(name, service);
        System.out.println("service created " + name);
      }
      service.withIntent(intent).startCommand(0, ++startId);
    }
  }

  /** Destroys the services still running (a test's end). */
  public static void destroyServices() {
    for (String name : new java.util.ArrayList<>(SERVICES.keySet())) destroy(name);
  }

  private static void destroy(String name) {
    ServiceController<? extends Service> service = SERVICES.remove(name);
    if (service == null) return;
    service.destroy();
    System.out.println("service destroyed " + name);
  }

  /** A finger's tap at the view's centre: the window dispatches it to whatever view is there. */
  public static void tap(Activity activity, View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
    long now = android.os.SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
      activity.getWindow().getDecorView().dispatchTouchEvent(event);
      event.recycle();
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(Notification notification) {
    return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
  }

  static View find(Activity activity, String name) {
    int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    View view = id == 0 ? null : shown(activity.getWindow().getDecorView(), id, true);
    if (view == null && id != 0) view = shown(activity.getWindow().getDecorView(), id, false);
    if (view == null) throw new IllegalArgumentException("no view with id " + name + " on " + activity.getClass().getSimpleName());
    return view;
  }

  /** The first shown view with this id, on screen if asked (a list's rows hide some of theirs, a pager's other pages lie off screen). */
  static View shown(View v, int id, boolean onScreen) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v.getId() == id && (!onScreen || v.getGlobalVisibleRect(new android.graphics.Rect()))) return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View found = shown(((ViewGroup) v).getChildAt(i), id, onScreen);
      if (found != null) return found;
    }
    return null;
  }

  static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = "";
    try { if (v.getId() != View.NO_ID) id = " id=" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
    String text = v instanceof TextView ? " text=\"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getName() + id + text + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
  }
}
