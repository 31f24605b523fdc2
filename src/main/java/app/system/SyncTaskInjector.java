/*
 * Writes dependencies built elsewhere into a SyncTask's fields, one static setter each, with no
 * checks or state. A ContactsSyncHelper goes into syncUseCase and a PermissionManager into
 * permissionHolder. A second call for the same field keeps the last value.
 */
package app.system;

import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsSyncHelper;
import app.permission.PermissionManager;

import com.gartador.sip.core.sync.SyncTask;

import settings.SettingsGateway;

/**
 * Static setters for SyncTask's injected fields.
 */
public abstract class SyncTaskInjector {
    public static void injectContactsSyncHelper(SyncTask task, ContactsSyncHelper helper) {
        task.syncUseCase = helper;
    }

    public static void injectSipSettings(SyncTask task, SettingsGateway settings) {
        task.settingsGateway = settings;
    }

    public static void injectPermissionManager(SyncTask task, PermissionManager permissionManager) {
        task.permissionHolder = permissionManager;
    }

    public static void injectContactsDataSource(SyncTask task, ContactsDataSource contactsDataSource) {
        task.contactsDataSource = contactsDataSource;
    }
}
