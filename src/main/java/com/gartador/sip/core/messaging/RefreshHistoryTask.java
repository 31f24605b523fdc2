/*
 * A WorkManager worker that reloads message history for every stored account. doWork injects both
 * repositories, blocks on AccountRepository.getAll for the account list, and then blocks on
 * MessageRepository.loadHistory with that list. An exception inside the try is logged, recorded as
 * non-fatal in Firebase Crashlytics, and reported as failure; otherwise the result is success.
 */
package com.gartador.sip.core.messaging;

import app.account.gateway.AccountRepository;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.messaging2.MessageRepository;

import logging.AppLog;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.gartador.sip.ZApp;

import java.util.List;

import javax.inject.Inject;

public final class RefreshHistoryTask extends Worker {

    @Inject public MessageRepository messagingGateway;
    @Inject public AccountRepository accountGateway;

    public RefreshHistoryTask(Context context, WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Injection runs outside the try, so a failure here is not logged or turned into failure;
        // it must come before either getter is called.
        ZApp.Companion.getAppComponent().inject(this);
        try {
            MessageRepository messagingGateway = getMessagingGateway();
            // The getAll result is used as a raw List. A null result makes
            // checkNotNullExpressionValue throw, and because that happens inside the try it ends
            // as failure.
            List listBlockingGet = (List) getAccountGateway().getAll().blockingGet();
            Intrinsics.checkNotNullExpressionValue(listBlockingGet, "blockingGet(...)");
            messagingGateway.loadHistory(listBlockingGet).blockingAwait();
        } catch (Exception ex) {
            // The exception is logged and sent to Crashlytics before failure is returned, so
            // failed runs leave a trace.
            AppLog.INSTANCE.error(ex, "refresh history exception");
            FirebaseCrashlytics.getInstance().recordException(ex);
            ListenableWorker.Result failure = ListenableWorker.Result.failure();
            Intrinsics.checkNotNullExpressionValue(failure, "failure(...)");
            return failure;
        }
        ListenableWorker.Result success = ListenableWorker.Result.success();
        Intrinsics.checkNotNullExpressionValue(success, "success(...)");
        return success;
    }

    /**
     * Returns the injected account repository, or throws if inject has not run; the return null is
     * never reached.
     */
    public final AccountRepository getAccountGateway() {
        AccountRepository accountRepository = this.accountGateway;
        if (accountRepository != null) {
            return accountRepository;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
            return null;
        }
    }

    /**
     * Same guard for the message repository, reported under the name messagingGateway.
     */
    public final MessageRepository getMessagingGateway() {
        MessageRepository messagingStore = this.messagingGateway;
        if (messagingStore != null) {
            return messagingStore;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("messagingGateway");
            return null;
        }
    }
}
