package com.gartador.sip.ui.screen.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.bluetooth.BluetoothScoController;
import app.permission.PermissionManager;
import app.ui.base.NavigatorActivity;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import kotlin.jvm.internal.DefaultConstructorMarker;

import moxy.MvpView;
import moxy.presenter.InjectPresenter;

/**
 * Call screen host. CallPresenter resolves the outgoing or incoming params (or the launching
 * intent), looks up the contact and replaces itself with the call content.
 */
public final class CallActivity extends NavigatorActivity implements MvpView {
    public static final Companion Companion = new Companion(null);

    @InjectPresenter
    public CallPresenter presenter;

    public BluetoothScoController bluetoothScoController;
    public PermissionManager permissionManager;

    @Override
    public int getContainerId() {
        return R.id.fl_navigator;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_navigator;
    }

    @Override
    public Class<?> getArgClass() {
        return CallPresenter.Params.class;
    }

    /**
     * Used by the presenter binder: the params from the launching intent (null when started by a
     * tel: or content: intent or with a call reference extra) and the intent itself.
     */
    public final CallPresenter createPresenter() {
        return new CallPresenter((CallPresenter.Params) getArg(), getIntent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZApp.Companion.getAppComponent().injectCallActivity(this);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Opens the call screen with no params.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, CallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
