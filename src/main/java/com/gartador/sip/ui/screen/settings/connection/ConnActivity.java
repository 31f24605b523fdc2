/*
 * Hosts the connection settings screen. It gives its base activity the layout and container ids,
 * attaches a toolbar, and on a fresh start asks its presenter to put the connection content screen
 * at the root of the container. The presenter field is set by the Moxy binder, so getPresenter is
 * usable only after that binding.
 */
package com.gartador.sip.ui.screen.settings.connection;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import connstate.ConnView;
import app.ui.base.NavigatorActivity;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import moxy.presenter.InjectPresenter;

import toolbar.ToolbarController;

public final class ConnActivity extends NavigatorActivity implements ConnView {
    public final int containerId = R.id.container;
    public final int layoutId = R.layout.fragment_voip_conn;

    public final ToolbarController toolbarHelper = new ToolbarController();

    @InjectPresenter
    public ConnPresenter presenter;

    private final void setupToolbar() {
        toolbarHelper.attach(this, R.id.toolbar);
    }

    public final ConnPresenter getPresenter() {
        ConnPresenter connPresenter = this.presenter;
        if (connPresenter != null) {
            return connPresenter;
        }
        // Throws UninitializedPropertyAccessException while presenter is unset, so the return
        // below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Gives other code the same toolbar controller that setupToolbar attached.
     */
    public final ToolbarController getToolbarHelper() {
        return this.toolbarHelper;
    }

    public final void openInitialScreen() {
        getPresenter().navigateNext();
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZApp.Companion.getAppComponent().injectConnActivity(this);
        setupToolbar();
        // Runs only on a fresh start. A restored activity gets its container screens back from
        // saved state, and navigating again would reset them to a new root.
        if (savedInstanceState == null) {
            openInitialScreen();
        }
    }

    @Override
    public int getContainerId() {
        return this.containerId;
    }
}
