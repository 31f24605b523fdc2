/*
 * Runs a contact sync as WorkManager work. doWork injects its fields from the app component, logs
 * the contacts setting and the permission state, then calls ContactsDataSource.sync. Any exception
 * from these steps goes to the log and Crashlytics.
 */
package com.gartador.sip.core.sync;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsSyncHelper;
import app.permission.PermissionManager;

import timber.log.Timber;

import com.gartador.sip.ZApp;

import settings.SettingsGateway;

import javax.inject.Inject;

/**
 * Worker that logs the contact sync setting and the permission state. It reports success whether
 * or not those calls throw.
 * It then starts the contact sync (ContactsDataSource.sync), which runs on after doWork returns.
 */
public final class SyncTask extends Worker {
    public final Context context;

    @Inject
    public ContactsSyncHelper syncUseCase;

    @Inject
    public PermissionManager permissionHolder;

    @Inject
    public SettingsGateway settingsGateway;

    @Inject
    public ContactsDataSource contactsDataSource;

    public SyncTask(Context context, WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Fields are injected at the start of each run, not in the constructor, and the getters
        // throw until this call has happened.
        ZApp.Companion.getAppComponent().inject(this);
        try {
            // An unset field makes its getter throw UninitializedPropertyAccessException. That is
            // a RuntimeException, so the catch below takes it and sync is skipped.
            Timber.Forest.i("SyncTask_start syncContactsEnabled: " + getSettingsGateway().isContactsEnabled() + " granted: "+getPermissionHolder().hasContactsPermission());
            getPermissionHolder().hasContactsPermission();
            // This field is read directly rather than through a getter, so an unset field shows up
            // here as a NullPointerException.
            contactsDataSource.sync();
        } catch (Exception e) {
            // Reporting has its own try, so a failure while logging or recording cannot escape
            // doWork.
            try {
                Timber.Forest.d(e, "error with sync contacts");
                FirebaseCrashlytics.getInstance().recordException(e);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // success means WorkManager will not retry this run, even after a caught error.
        ListenableWorker.Result success = ListenableWorker.Result.success();
        Intrinsics.checkNotNullExpressionValue(success, "success(...)");
        return success;
    }
    /**
     * Returns the injected field or throws. The null return after the throw is unreachable.
     */
    public final PermissionManager getPermissionHolder() {
        PermissionManager permissionManager = this.permissionHolder;
        if (permissionManager != null) {
            return permissionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionHolder");
        return null;
    }

    public final SettingsGateway getSettingsGateway() {

        SettingsGateway settingsGateway = this.settingsGateway;
        if (settingsGateway != null) {
            return settingsGateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsGateway");
        return null;
    }
}
