/*
 * Hosts the migration flow. It gives BaseActivity its layout and container ids, and on a fresh
 * start it asks its presenter to proceed, which passes the migration content screen to the router.
 * The presenter field is filled through the Moxy presenters binder because of @InjectPresenter.
 */
package com.gartador.sip.ui.screen.migration;

import android.os.Bundle;

import baseactivity.BaseActivity;
import baseactivity.BaseActivityView;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import kotlin.jvm.internal.Intrinsics;

import moxy.presenter.InjectPresenter;

public final class MigrationActivity extends BaseActivity implements BaseActivityView {

    public final int layoutId = R.layout.activity_migration;

    public final int containerId = R.id.container;

    @InjectPresenter
    public MigrationPresenter presenter;

    public final MigrationPresenter getPresenter() {
        MigrationPresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }

        // Throws when the binder has not yet set the field, for example if proceed ran before
        // binding.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public int getContainerId() {
        return this.containerId;
    }

    public final void proceed() {
        getPresenter().proceed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ZApp.Companion.getAppComponent().inject(this);

        // Runs only on first creation; when the activity is recreated with saved state, proceed is
        // not called again, so the navigation is not repeated.
        if (savedInstanceState == null) {
            proceed();
        }
    }

}
