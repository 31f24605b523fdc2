/*
 * Hosts the developer settings screen. It gives its base activity the layout and container ids,
 * attaches a toolbar, and on a fresh start calls the presenter's navigateNext directly to put the
 * developer settings content screen at the root. The presenter field is set by the Moxy binder, so
 * getPresenter works only after that binding.
 */
package com.gartador.sip.ui.screen.settings.developer;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import devstate.DevSettingsView;
import app.ui.base.NavigatorActivity;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import moxy.presenter.InjectPresenter;

import toolbar.ToolbarController;

public final class DevSettingsActivity extends NavigatorActivity implements DevSettingsView {
    public final int containerId = R.id.container;
    public final int layoutId = R.layout.fragment_dev_settings;

    public final ToolbarController toolbarHelper = new ToolbarController();

    @InjectPresenter
    public DevSettingsPresenter presenter;

    private final void setupToolbar() {
        toolbarHelper.attach(this, R.id.toolbar);
    }

    public final DevSettingsPresenter getPresenter() {
        DevSettingsPresenter devSettingsPresenter = this.presenter;
        if (devSettingsPresenter != null) {
            return devSettingsPresenter;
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

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZApp.Companion.getAppComponent().injectDevSettingsActivity(this);
        setupToolbar();
        // Runs only on a fresh start. A restored activity gets its container screens back from
        // saved state, and navigating again would reset them to a new root.
        if (savedInstanceState == null) {
            getPresenter().navigateNext();
        }
    }

    @Override
    public int getContainerId() {
        return this.containerId;
    }
}
