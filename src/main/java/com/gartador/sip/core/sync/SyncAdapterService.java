/*
 * A bound service that exposes a sync adapter to the Android sync framework. The adapter is
 * created on first access through a Kotlin Lazy whose factory builds it with this service as
 * context. Because the Lazy caches its value, every bind returns the binder of the same adapter
 * instance. onPerformSync does no work, so sync requests finish without moving any data.
 */
package com.gartador.sip.core.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncAdapterService extends Service {

    public final Lazy syncAdapterHolder;

    public SyncAdapterService() {
        // Creates the sync adapter on first access
        final class SyncAdapterFactory extends Lambda implements Function0 {
            @Override
            public final SyncAdapter invoke() {
                return new SyncAdapter(SyncAdapterService.this);
            }

            /**
             * The arity 0 passed to Lambda matches invoke, which takes no arguments.
             */
            public SyncAdapterFactory() {
                super(0);
            }
        }
        syncAdapterHolder = LazyKt.lazy(new SyncAdapterFactory());
    }

    public final SyncAdapter getSyncAdapter() {
        return (SyncAdapter) syncAdapterHolder.getValue();
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder syncAdapterBinder = getSyncAdapter().getSyncAdapterBinder();
        // Throws if the adapter gives no binder, so onBind never returns null to the framework.
        Intrinsics.checkNotNull(syncAdapterBinder);
        return syncAdapterBinder;
    }

    public static final class SyncAdapter extends AbstractThreadedSyncAdapter {

        public SyncAdapter(Context context) {
            // true is the autoInitialize flag, so the framework may initialize the adapter for
            // accounts whose syncable state is unknown.
            super(context, true);
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
            // Nothing to sync
        }
    }
}
