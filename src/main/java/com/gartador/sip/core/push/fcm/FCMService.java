/*
 * Firebase Cloud Messaging entry point that hands incoming push data and token refreshes to an
 * injected PushMessageHandler. onCreate runs the injection before any callback uses the handler.
 * Each message is logged with its priority, data map and current time to both Crashlytics and the
 * app log, and then its data map is forwarded.
 */
package com.gartador.sip.core.push.fcm;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.AppLog;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gartador.sip.ZApp;

import app.push.PushMessageHandler;
import app.push.PushToken;

public final class FCMService extends FirebaseMessagingService {

    public PushMessageHandler pushHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        FirebaseCrashlytics.getInstance().log("Received RemoteMessage with priority: " + message.getPriority() + " data: " + message.getData() + " " + System.currentTimeMillis());
        AppLog.INSTANCE.i("Received RemoteMessage with priority: " + message.getPriority() + " data: " + message.getData() + " " + System.currentTimeMillis());
        getPushHandler().handlePushData(message.getData());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Each new token is wrapped in a PushToken together with the constant 1001 before it is
        // forwarded.
        getPushHandler().handlePushToken(new PushToken(token, 1001));
    }

    public final PushMessageHandler getPushHandler() {
        return pushHandler;
    }
}
