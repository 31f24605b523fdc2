/*
 * Hosts the codecs settings screen. It gives its base activity the layout and container ids,
 * attaches a toolbar, and on a fresh start asks its presenter to make the codecs content screen
 * the root of the container. The presenter field is filled by the Moxy binder, so getPresenter
 * works only after that binding.
 */
package com.gartador.sip.ui.screen.settings.codecs;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import codecsstate.CodecsView;
import app.ui.base.NavigatorActivity;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import moxy.presenter.InjectPresenter;

import toolbar.ToolbarController;

public final class CodecsActivity extends NavigatorActivity implements CodecsView {
    public final int containerId = R.id.container;
    public final int layoutId = R.layout.fragment_voip_codecs;

    public final ToolbarController toolbarHelper = new ToolbarController();

    @InjectPresenter
    public CodecsPresenter presenter;

    private final void setupToolbar() {
        toolbarHelper.attach(this, R.id.toolbar);
    }

    public final CodecsPresenter getPresenter() {
        CodecsPresenter codecsPresenter = this.presenter;
        if (codecsPresenter != null) {
            return codecsPresenter;
        }
        // Throws UninitializedPropertyAccessException while the binder has not set presenter, so
        // the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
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
        ZApp.Companion.getAppComponent().injectCodecsActivity(this);
        setupToolbar();
        // Runs only on a fresh start. After a restore, the container's screens come back from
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
