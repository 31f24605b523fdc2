/*
 * A WorkManager worker that saves one message through MessageRepository, using five strings from
 * its input data: number, server id, body, type and caller DID. doWork must inject
 * messagingGateway from the app component first, because getMessagingGateway throws while the
 * field is unset. It then blocks until saveMessage completes, and maps a thrown exception to
 * failure and completion to success.
 */
package com.gartador.sip.core.messaging;

import app.messaging2.MessageRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.gartador.sip.ZApp;

import javax.inject.Inject;

public final class InsertPushTask extends Worker {

    public static final Companion COMPANION = new Companion(null);
    public static final int MAX_ATTEMPTS = 8;

    @Inject public MessageRepository messagingGateway;

    public InsertPushTask(Context context, WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Injection must run before getMessagingGateway below; without it the getter throws.
        ZApp.Companion.getAppComponent().inject(this);
        String number = getInputData().getString("data_number");
        // All five keys must be present. A missing value makes checkNotNull throw here, outside
        // the try, so that error is not turned into a failure result.
        Intrinsics.checkNotNull(number);
        String serverId = getInputData().getString("data_server_id");
        Intrinsics.checkNotNull(serverId);
        String message = getInputData().getString("data_body");
        Intrinsics.checkNotNull(message);
        String type = getInputData().getString("data_type");
        Intrinsics.checkNotNull(type);
        String callerDID = getInputData().getString("data_caller_did");
        Intrinsics.checkNotNull(callerDID);
        try {
            // blockingAwait holds this worker thread until the save finishes; an error from it is
            // rethrown and caught below.
            getMessagingGateway().saveMessage(number, serverId, message, type, callerDID).blockingAwait();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Every caught exception becomes a plain failure, not a retry.
            ListenableWorker.Result failure = ListenableWorker.Result.failure();
            Intrinsics.checkNotNullExpressionValue(failure, "failure(...)");
            return failure;
        }
        ListenableWorker.Result success = ListenableWorker.Result.success();
        Intrinsics.checkNotNullExpressionValue(success, "success(...)");
        return success;
    }

    /**
     * Returns the injected repository, or throws an uninitialized-property exception if injection
     * has not run; the return null is never reached.
     */
    public final MessageRepository getMessagingGateway() {
        MessageRepository messagingGateway = this.messagingGateway;
        if (messagingGateway != null) {
            return messagingGateway;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("messagingGateway");
            return null;
        }
    }

    public static final class Companion {
        public Companion() {
            // empty constructor
        }

        /**
         * Kotlin constructor overload; the marker is ignored and the no-arg constructor runs.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
