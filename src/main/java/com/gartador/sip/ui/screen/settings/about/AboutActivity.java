/*
 * Settings screen that hosts the about content. On creation it injects its dependencies, attaches
 * the toolbar and sets its title. On a fresh start only, it asks AboutPresenter to navigate to the
 * licenses and about content screen inside the container view. Moxy binds the presenter field.
 */
package com.gartador.sip.ui.screen.settings.about;

import android.os.Bundle;

import aboutview.AboutView;
import app.ui.base.NavigatorActivity;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import moxy.presenter.InjectPresenter;

import toolbar.ToolbarController;

/**
 * Screen with information about the app.
 */
public final class AboutActivity extends NavigatorActivity implements AboutView {
    @InjectPresenter
    public AboutPresenter presenter;

    /**
     * View id into which navigated screens are placed; returned through getContainerId.
     */
    public final int containerId;
    public final int layoutRes;
    public final ToolbarController toolbarController;

    public AboutActivity() {
        super();

        containerId = R.id.f2Container;
        layoutRes = R.layout.activity_about;
        toolbarController = new ToolbarController();
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    public final AboutPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before any code below uses injected members.
        ZApp.Companion.getAppComponent().injectAboutActivity(this);

        initToolbar();

        // savedInstanceState is non-null when the activity is recreated, so skipping the call
        // there keeps the licenses screen from being opened a second time.
        if (savedInstanceState == null) {
            loadPresenterData();
        }
    }

    private final void initToolbar() {
        // The controller has to be attached to the toolbar view before setTitle can apply the
        // localized title.
        toolbarController.attach(this, R.id.toolbar);

        ToolbarController controller = toolbarController;
        String string = getString(R.string.software_info_about);
        controller.setTitle(string);
    }

    public final void loadPresenterData() {
        getPresenter().openLicenses();
    }

}
