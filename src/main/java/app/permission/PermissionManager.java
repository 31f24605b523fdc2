/*
 * Asks for Android runtime permissions on behalf of whichever registered activity is current, and
 * reports the outcome through a granted or declined callback. Each registered activity gets a
 * multiple-permission launcher, kept in activityLaunchers in registration order, and
 * currentActivity picks the launcher a request uses. A request first drops the permissions already
 * held. It then stores its callbacks in pendingCallbacks under one fixed key and launches. The
 * launcher's result handler reads that entry back, removes it and calls one callback. Since the
 * key is fixed, a request started before the previous one returns replaces that request's
 * callbacks.
 */
package app.permission;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.resources.BuildVersion;

import app.theme.attrs.DefaultFlags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionManager {
   public static final PermissionManager.Companion Companion = new PermissionManager.Companion();
   public static final int $stable = 8;
   // key under which the callbacks of the running permission request are kept
   private static final int REQUEST_PERMISSIONS = 100;
   /**
    * Storage permissions that checkPermission reports as granted from Android 13 on, whatever the
    * system says.
    */
   public static final List STORAGE_PERMISSIONS = CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
   public final Context context;
   /**
    * Hooks that requestPermissionList runs before its granted or declined callback; removeCallback
    * must get the same instance that was added.
    */
   public final List callbacks;
   /**
    * Holds at most one entry, under REQUEST_PERMISSIONS: the required permission list paired with
    * (granted, declined).
    */
   public final Map pendingCallbacks;
   /**
    * Maps each activity to its ActivityData; LinkedHashMap keeps registration order, which
    * unregisterActivity and clearCurrentActivity use when choosing a replacement current activity.
    */
   public final Map activityLaunchers;
   /**
    * Null until an activity registers, or after the current one is removed with no other left;
    * requests made while null go straight to declined.
    */
   public ComponentActivity currentActivity;

   public PermissionManager(Context context) {
      this.context = context;
      this.callbacks = new ArrayList();
      this.pendingCallbacks = new LinkedHashMap();
      this.activityLaunchers = new LinkedHashMap();
   }

   // Handles the result of a permission request: granted only if every requested permission was given.
   public static final void _init_$lambda$1(PermissionManager manager, Map permissions) {
      // Only the required list stored here is judged; extra permissions launched alongside it do
      // not affect the outcome.
      Pair pending = (Pair)manager.pendingCallbacks.get(REQUEST_PERMISSIONS);
      if (pending != null) {
         List requested = (List)pending.getFirst();
         Pair actions = (Pair)pending.getSecond();
         // An empty required list takes the else branch and counts as granted.
         if (!Objects.nonNull(requested) || !requested.isEmpty()) {
            Iterator iterator = requested.iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  // The entry is removed before the callback runs, so the callback can start a new
                  // request without having its entry wiped afterwards.
                  manager.pendingCallbacks.remove(REQUEST_PERMISSIONS);
                  ((Function0)actions.getFirst()).invoke();
                  break;
               }

               // A permission absent from the result map yields null, not TRUE, so it counts as
               // declined; for example, requested [CAMERA] with result {} calls the declined
               // callback.
               if (!Intrinsics.areEqual(permissions.get((String)iterator.next()), Boolean.TRUE)) {
                  manager.pendingCallbacks.remove(REQUEST_PERMISSIONS);
                  ((Function0)actions.getSecond()).invoke();
                  break;
               }
            }
         } else {
            manager.pendingCallbacks.remove(REQUEST_PERMISSIONS);
            ((Function0)actions.getFirst()).invoke();
         }
      }

   }

   /**
    * Default-argument bridge: bit 1 of mask means granted was omitted and bit 2 means declined was
    * omitted; each omitted callback becomes a no-op returning Unit.
    */
   public static void requestBluetoothConnect$default(PermissionManager manager, Function0 granted, Function0 declined, int mask, Object marker) {
      if ((mask & 1) != 0) {
         granted = PermissionManager::requestBluetoothConnect$lambda$10;
      }

      if ((mask & 2) != 0) {
         declined = PermissionManager::requestBluetoothConnect$lambda$11;
      }

      manager.requestBluetoothConnect(granted, declined);
   }

   public static final Unit requestBluetoothConnect$lambda$10() {
      return Unit.INSTANCE;
   }

   public static final Unit requestBluetoothConnect$lambda$11() {
      return Unit.INSTANCE;
   }

   public static void requestCamera$default(PermissionManager manager, Function0 granted, Function0 declined, int mask, Object marker) {
      if ((mask & 1) != 0) {
         granted = PermissionManager::requestCamera$lambda$24;
      }

      if ((mask & 2) != 0) {
         declined = PermissionManager::requestCamera$lambda$25;
      }

      manager.requestCamera(granted, declined);
   }

   public static final Unit requestCamera$lambda$24() {
      return Unit.INSTANCE;
   }

   public static final Unit requestCamera$lambda$25() {
      return Unit.INSTANCE;
   }

   /**
    * Here permissions takes bit 1 and granted bit 2 and has no default, so only bit 4 (declined)
    * is checked.
    */
   public static void requestPermissions$default(PermissionManager manager, List permissions, Function0 granted, Function0 declined, int mask, Object marker) {
      if ((mask & 4) != 0) {
         declined = PermissionManager::requestPermissions$lambda$22;
      }

      manager.requestPermissions(permissions, granted, declined);
   }

   public static final Unit requestPermissions$lambda$22() {
      return Unit.INSTANCE;
   }

   public static void requestReadContacts$default(PermissionManager manager, Function0 granted, Function0 declined, int mask, Object marker) {
      if ((mask & 1) != 0) {
         granted = PermissionManager::requestReadContacts$lambda$40;
      }

      if ((mask & 2) != 0) {
         declined = PermissionManager::requestReadContacts$lambda$41;
      }

      manager.requestReadContacts(granted, declined);
   }

   public static final Unit requestReadContacts$lambda$40() {
      return Unit.INSTANCE;
   }

   public static final Unit requestReadContacts$lambda$41() {
      return Unit.INSTANCE;
   }

   public static void requestReadExternalStorage$default(PermissionManager manager, Function0 granted, Function0 declined, int mask, Object marker) {
      if ((mask & 1) != 0) {
         granted = PermissionManager::requestReadExternalStorage$lambda$52;
      }

      if ((mask & 2) != 0) {
         declined = PermissionManager::requestReadExternalStorage$lambda$53;
      }

      manager.requestReadExternalStorage(granted, declined);
   }

   public static final Unit requestReadExternalStorage$lambda$52() {
      return Unit.INSTANCE;
   }

   public static final Unit requestReadExternalStorage$lambda$53() {
      return Unit.INSTANCE;
   }

   /**
    * The default permissions decide the outcome; READ_CONTACTS is asked for in the same dialog but
    * only as an extra, so refusing it still leads to granted.
    */
   public final void requestDefaultPermissions(Function0 granted, Function0 declined) {
      this.requestPermissionsInternal(this.getDefaultPermissions(), this.getContactsPermissions(), granted, declined);
   }

   public final void requestBluetoothConnect(Function0 granted, Function0 declined) {
      // Before Android 12 there is no runtime BLUETOOTH_CONNECT permission to request, so granted
      // runs at once and declined is never called.
      if (BuildVersion.INSTANCE.isAndroid12OrLater()) {
         this.requestSinglePermission("android.permission.BLUETOOTH_CONNECT", granted, declined);
      } else {
         granted.invoke();
      }

   }

   public final void requestCamera(Function0 granted, Function0 declined) {
      this.requestSinglePermission("android.permission.CAMERA", granted, declined);
   }

   // Launches the request through the current activity's launcher; declines when there is none.
   public final void requestPendingPermissions(List permissions, List extraPermissions, Function0 granted, Function0 declined) {
      ComponentActivity activity = this.currentActivity;
      // A request needs both a current activity and a launcher registered for it.
      if (activity != null && this.activityLaunchers.containsKey(activity)) {
         ActivityData data = (ActivityData)this.activityLaunchers.get(activity);
         ActivityResultLauncher launcher;
         if (data != null) {
            launcher = data.getLauncher();
         } else {
            launcher = null;
         }

         if (launcher != null) {
            // Example: missing [RECORD_AUDIO] plus extra [READ_CONTACTS] launches both in one
            // dialog, but only [RECORD_AUDIO] is stored for judging the result.
            String[] request = (String[])CollectionsKt.plus(permissions, extraPermissions).toArray(new String[0]);
            // Overwrites any earlier pending request, whose callbacks then never run.
            this.pendingCallbacks.put(REQUEST_PERMISSIONS, new Pair(permissions, new Pair(granted, declined)));
            launcher.launch(request);
            return;
         }
      }

      // Reached when there is no current activity, no entry for it, or no launcher.
      declined.invoke();
   }

   public final void requestPermissionsInternal(List permissions, List extraPermissions, Function0 granted, Function0 declined) {
      // Extras are not checked here: when all required permissions are held, granted runs even if
      // extras are missing, and nothing is launched.
      if (this.hasAllPermissions(permissions)) {
         granted.invoke();
      } else {
         // Only permissions not yet held are passed on, so the system dialog asks just for those.
         ArrayList missing = new ArrayList();
         Iterator iterator = permissions.iterator();

         while(iterator.hasNext()) {
            Object permission = iterator.next();
            if (!this.hasPermission((String)permission)) {
               missing.add(permission);
            }
         }

         ArrayList missingExtra = new ArrayList();
         Iterator extraIterator = extraPermissions.iterator();

         while(extraIterator.hasNext()) {
            Object permission = extraIterator.next();
            if (!this.hasPermission((String)permission)) {
               missingExtra.add(permission);
            }
         }

         this.requestPendingPermissions(missing, missingExtra, granted, declined);
      }

   }

   // Like requestPermissions, but runs the registered callbacks before either result.
   public final void requestPermissionList(List permissions, Function0 granted, Function0 declined) {
      this.requestPermissionsInternal(permissions, CollectionsKt.emptyList(), () -> {
         return requestPermissionList$lambda$32(this, granted);
      }, () -> {
         return requestPermissionList$lambda$33(this, declined);
      });
   }

   public final void requestPermissionNamed(String permission, Function0 granted, Function0 declined) {
      this.requestPermissionList(CollectionsKt.listOf(permission), granted, declined);
   }

   public final void requestPermissions(List permissions, Function0 granted, Function0 declined) {
      this.requestPermissionsInternal(permissions, CollectionsKt.emptyList(), granted, declined);
   }

   public final void requestReadContacts(Function0 granted, Function0 declined) {
      this.requestPermissionNamed("android.permission.READ_CONTACTS", granted, declined);
   }

   public final void requestReadExternalStorage(Function0 granted, Function0 declined) {
      this.requestSinglePermission("android.permission.READ_EXTERNAL_STORAGE", granted, declined);
   }

   public final void requestReadPhoneState(Function0 granted, Function0 declined) {
      this.requestSinglePermission("android.permission.READ_PHONE_STATE", granted, declined);
   }

   public final void requestSinglePermission(String permission, Function0 granted, Function0 declined) {
      this.requestPermissionsInternal(CollectionsKt.listOf(permission), CollectionsKt.emptyList(), granted, declined);
   }

   public final void requestWriteCallLog(Function0 granted, Function0 declined) {
      this.requestSinglePermission("android.permission.WRITE_CALL_LOG", granted, declined);
   }

   public final void requestContactsReadWrite(Function0 granted, Function0 declined) {
      this.requestPermissionList(CollectionsKt.listOf(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"}), granted, declined);
   }

   public final void addCallback(Function0 lambda) {
      this.callbacks.add(lambda);
   }

   /**
    * Removes the activity's launcher; if it was current, the earliest-registered remaining
    * activity becomes current, or null when none is left.
    */
   public final void unregisterActivity(ComponentActivity activity) {
      this.activityLaunchers.remove(activity);
      if (Intrinsics.areEqual(this.currentActivity, activity)) {
         this.currentActivity = null;
         if (!this.activityLaunchers.isEmpty()) {
            ComponentActivity first = (ComponentActivity)CollectionsKt.first(this.activityLaunchers.keySet());
            this.currentActivity = first;
         }
      }

   }

   public final void removeCallback(Function0 lambda) {
      this.callbacks.remove(lambda);
   }

   // Moves the current activity to the last other registered one.
   public final void clearCurrentActivity(ComponentActivity activity) {
      // Unlike unregisterActivity, this keeps the activity in activityLaunchers and only skips it
      // when choosing the replacement, so a later setCurrentActivity can restore it.
      if (Intrinsics.areEqual(this.currentActivity, activity)) {
         this.currentActivity = null;
         if (!this.activityLaunchers.isEmpty()) {
            Iterable registered = this.activityLaunchers.keySet();
            ArrayList others = new ArrayList();

            for(Object candidate : registered) {
               if (!Intrinsics.areEqual((ComponentActivity)candidate, activity)) {
                  others.add(candidate);
               }
            }

            if (!others.isEmpty()) {
               this.currentActivity = (ComponentActivity)CollectionsKt.last(others);
            }
         }
      }
   }

   /**
    * Ignored for activities that never registered, so a current activity set here always has a
    * launcher entry.
    */
   public final void setCurrentActivity(ComponentActivity activity) {
      if (this.activityLaunchers.containsKey(activity)) {
         this.currentActivity = activity;
      }
   }

   /**
    * Example: on Android 13 with DefaultFlags.disabled false the result is [RECORD_AUDIO,
    * POST_NOTIFICATIONS]; with the flag true it is [RECORD_AUDIO, WRITE_EXTERNAL_STORAGE,
    * POST_NOTIFICATIONS].
    */
   public final List getDefaultPermissions() {
      List audio = CollectionsKt.listOf("android.permission.RECORD_AUDIO");
      List storage;
      if (DefaultFlags.disabled.booleanValue()) {
         storage = CollectionsKt.listOf("android.permission.WRITE_EXTERNAL_STORAGE");
      } else {
         storage = CollectionsKt.emptyList();
      }

      List withStorage = CollectionsKt.plus(audio, storage);
      List notifications;
      if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
         notifications = CollectionsKt.listOf("android.permission.POST_NOTIFICATIONS");
      } else {
         notifications = CollectionsKt.emptyList();
      }

      return CollectionsKt.plus(withStorage, notifications);
   }

   public final boolean hasBluetoothConnect() {
      if (BuildVersion.INSTANCE.isAndroid12OrLater()) {
         return this.hasPermission("android.permission.BLUETOOTH_CONNECT");
      } else {
         return true;
      }
   }

   public final boolean hasReadContacts() {
      return this.hasPermission("android.permission.READ_CONTACTS");
   }

   public final boolean hasReadPhoneState() {
      return this.hasPermission("android.permission.READ_PHONE_STATE");
   }

   public final boolean hasCamera() {
      return this.hasPermission("android.permission.CAMERA");
   }

   /**
    * On Android 14 and later the result comes from
    * NotificationManagerCompat.canUseFullScreenIntent; earlier versions report true.
    */
   public final boolean hasAllFilesAccess() {
      if (BuildVersion.INSTANCE.isAndroid14OrLater()) {
         return androidx.core.app.NotificationManagerCompat.from(this.context).canUseFullScreenIntent();
      } else {
         return true;
      }
   }

   public final boolean hasWriteCallLog() {
      return this.hasPermission("android.permission.WRITE_CALL_LOG");
   }

   public final boolean hasWriteContacts() {
      return this.hasPermission("android.permission.WRITE_CONTACTS");
   }

   public final boolean hasPermission(String permission) {
      return this.hasAllPermissions(CollectionsKt.listOf(permission));
   }

   /**
    * Maps each permission to whether checkPermission returned 0 (PERMISSION_GRANTED) and returns
    * true only if no entry is false, so an empty list yields true.
    */
   public final boolean hasAllPermissions(List permissions) {
      ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(permissions, 10));
      Iterator iterator = permissions.iterator();

      while(iterator.hasNext()) {
         String permission = (String)iterator.next();
         boolean granted;
         if (this.checkPermission(this.context, permission) == 0) {
            granted = true;
         } else {
            granted = false;
         }

         results.add(granted);
      }

      boolean allGranted;
      if (results.isEmpty()) {
         allGranted = true;
      } else {
         Iterator resultIterator = results.iterator();

         while(true) {
            if (!resultIterator.hasNext()) {
               allGranted = true;
               break;
            }

            if (!(Boolean)resultIterator.next()) {
               allGranted = false;
               break;
            }
         }
      }

      return allGranted;
   }

   // From Android 13 on the storage permissions are treated as granted.
   public final int checkPermission(Context context, String permission) {
      if (BuildVersion.INSTANCE.isAndroid13OrLater() && STORAGE_PERMISSIONS.contains(permission)) {
         return 0;
      } else {
         // Other permissions, and storage permissions before Android 13, go to
         // ContextCompat.checkSelfPermission.
         return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
      }
   }

   public final boolean hasDefaultPermissions() {
      return this.hasAllPermissions(this.getDefaultPermissions());
   }

   /** Reading and writing contacts are both held (the contact sync writes raw contacts). */
   public final boolean hasContactsPermission() {
      return this.hasReadContacts() && this.hasWriteContacts();
   }

   /** Whether the contact sync still has to ask for the contacts permissions. */
   public final boolean shouldRequestPermissions() {
      return !this.hasContactsPermission();
   }

   /** Asks for the contacts permissions; the outcome comes through the callbacks added. */
   public final void requestPermissions() {
      // Both callbacks are no-ops, so only the hooks added through addCallback see the result.
      this.requestContactsReadWrite(() -> Unit.INSTANCE, () -> Unit.INSTANCE);
   }

   public final List getContactsPermissions() {
      return CollectionsKt.listOf("android.permission.READ_CONTACTS");
   }

   public final void registerActivity(ComponentActivity activity) {
      // The Activity Result API needs registration before the activity is started, so call this
      // early, for example in onCreate. Every registered activity shares this one result handler
      // and pendingCallbacks.
      ActivityResultLauncher launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> registerActivity$lambda$60(this, (Map)result));
      // Registering the same activity again replaces its launcher but keeps its original position
      // in the map.
      this.activityLaunchers.put(activity, new ActivityData(new WeakReference<>(activity), launcher));
      // Only the first registered activity becomes current on its own; later ones need
      // setCurrentActivity.
      if (this.currentActivity == null) {
         this.currentActivity = activity;
      }

   }

   /**
    * Runs the hooks in the order they were added, then granted; the declined variant below follows
    * the same order.
    */
   public static final Unit requestPermissionList$lambda$32(PermissionManager manager, Function0 granted) {
      Iterator iterator = manager.callbacks.iterator();

      while(iterator.hasNext()) {
         ((Function0)iterator.next()).invoke();
      }

      granted.invoke();
      return Unit.INSTANCE;
   }

   public static final Unit requestPermissionList$lambda$33(PermissionManager manager, Function0 declined) {
      Iterator iterator = manager.callbacks.iterator();

      while(iterator.hasNext()) {
         ((Function0)iterator.next()).invoke();
      }

      declined.invoke();
      return Unit.INSTANCE;
   }

   public static void registerActivity$lambda$60(PermissionManager manager, Map permissions) {
      _init_$lambda$1(manager, permissions);
   }

   /**
    * Pairs a weak reference to an activity with that activity's launcher; the manager only ever
    * reads the launcher.
    */
   public static final class ActivityData {
      public final WeakReference activityRef;
      public final ActivityResultLauncher launcher;

      public ActivityData(WeakReference activityRef, ActivityResultLauncher launcher) {
         this.activityRef = activityRef;
         this.launcher = launcher;
      }

      public final ActivityResultLauncher getLauncher() {
         return this.launcher;
      }

      /**
       * WeakReference keeps Object's identity equality, so two instances are equal only when they
       * share the same reference object and an equal launcher.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PermissionManager.ActivityData)) {
            return false;
         } else {
            PermissionManager.ActivityData data = (PermissionManager.ActivityData)other;
            if (!Intrinsics.areEqual(this.activityRef, data.activityRef)) {
               return false;
            } else if (!Intrinsics.areEqual(this.launcher, data.launcher)) {
               return false;
            } else {
               return true;
            }
         }
      }

      public int hashCode() {
         return this.activityRef.hashCode() * 31 + this.launcher.hashCode();
      }

      public String toString() {
         WeakReference activityRef = this.activityRef;
         ActivityResultLauncher launcher = this.launcher;
         return "ActivityData(activityRef=" + activityRef + ", launcher=" + launcher + ")";
      }
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
