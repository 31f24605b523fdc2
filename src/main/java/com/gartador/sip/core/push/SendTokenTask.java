package com.gartador.sip.core.push;

import app.messaging2.ApiGateway;
import app.push.PushToken;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.GetPushRequestReply;

import kotlin.jvm.internal.Intrinsics;

import settings.SettingsGateway;

/**
 * Registers one account's push token with the API (android/getpush/, or huawei/getpush/ for an
 * HCM token). The keys data_account (the account as JSON), data_token, data_token_type and
 * data_enabled come from TokenManager. The reply's server time is kept as the client-server delay
 * that the call push age check uses. A failed request is retried with the request's back-off.
 */
public final class SendTokenTask extends Worker {
    public ApiGateway apiGateway;
    public SettingsGateway settings;

    public SendTokenTask(Context context, WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
    }

    @Override
    public ListenableWorker.Result doWork() {
        ZApp.Companion.getAppComponent().inject(this);
        String account = getInputData().getString("data_account");
        Intrinsics.checkNotNull(account);
        String token = getInputData().getString("data_token");
        Intrinsics.checkNotNull(token);
        int type = getInputData().getInt("data_token_type", 1001);
        boolean enabled = getInputData().getBoolean("data_enabled", true);
        try {
            GetPushRequestReply reply = (GetPushRequestReply) this.apiGateway.sendPushToken(AccountRecord.CREATOR.fromJson(account), new PushToken(token, type), enabled).blockingGet();
            this.settings.setServerDelay(System.currentTimeMillis() / 1000 - reply.getTimestamp());
        } catch (Exception ex) {
            ex.printStackTrace();
            return ListenableWorker.Result.retry();
        }
        return ListenableWorker.Result.success();
    }
}
