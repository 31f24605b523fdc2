package com.gartador.sip.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's launcher activity (from the manifest) under Robolectric, walks the steps given,
 * prints the view tree and saves a PNG. Not a test (its name does not match surefire's patterns);
 * run it with the README's start command. Options (system properties):
 *   -Dsteps=click:btn_close,type:et_phone=+100,click:button   steps in order, views by id name
 *   -Dgrant=false   leave runtime permissions ungranted (by default the manifest's are granted,
 *                   as a person tapping "Allow" would)
 *   -Dscreenshot=path.png
 *   -Dapi.url=http://127.0.0.1:8080/   the app's developer API URL (the stand-in server)
 *   -Darg={"onlyFullscreen":false}   the launch intent's JSON argument (default {})
 *   -Dcamera.image=qr.png   the picture the stand-in camera sees (the QR login scanner reads it)
 * When a step starts another activity, the walk goes on in that activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class ScreenLauncher {
  @Test
  public void launch() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    System.out.println("Application: " + app.getClass().getName());
    if (!"false".equals(System.getProperty("grant"))) {
      PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
      if (info.requestedPermissions != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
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
      } else if (kv[0].equals("type")) {
        String[] target = kv[1].split("=", 2);
        ((TextView) find(activity, target[0])).setText(target[1]);
        System.out.println("type " + target[1] + " into " + target[0]);
      }
      shadowOf(Looper.getMainLooper()).idle();
      activity = follow(app, activity);
    }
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

  /** The started activities, newest first: when one finishes, the one beneath shows again. */
  private static final java.util.ArrayDeque<ActivityController<? extends Activity>> STACK = new java.util.ArrayDeque<>();

  /** Goes on into each activity of the app that the current one starts. */
  static Activity follow(Context app, Activity activity) throws Exception {
    long end = System.currentTimeMillis() + 6000;
    while (System.currentTimeMillis() < end) {
      Thread.sleep(200);
      // a person waits a moment on each screen: delayed steps such as the splash run
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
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

  static View find(Activity activity, String name) {
    int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    View view = id == 0 ? null : activity.findViewById(id);
    if (view == null) throw new IllegalArgumentException("no view with id " + name + " on " + activity.getClass().getSimpleName());
    return view;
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
