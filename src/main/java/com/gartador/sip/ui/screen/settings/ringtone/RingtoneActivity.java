/*
 * Hosts the ringtone settings screen. It gives its NavigatorActivity base the layout and container
 * ids, attaches a toolbar titled with the ringtone settings string, and on a fresh start asks the
 * presenter to open the content screen. When the activity is restored from saved state, the
 * content screen is not opened again. The toolbar is reset before each navigation.
 */
package com.gartador.sip.ui.screen.settings.ringtone;

import android.os.Bundle;

import ringtone.RingtoneView;
import app.ui.base.NavigatorActivity;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import moxy.presenter.InjectPresenter;

import toolbar.ToolbarController;

public final class RingtoneActivity extends NavigatorActivity implements RingtoneView {


    @InjectPresenter
    public RingtonePresenter presenter;

    public final int containerId;
    public final int layoutRes;

    public final ToolbarController ringtoneSelector = new ToolbarController();


    public RingtoneActivity() {
        // Set in the constructor and returned by getContainerId and getLayoutRes for the base
        // class to use.
        containerId = R.id.root;
        layoutRes = R.layout.activity_ringtone;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected after super.onCreate, before the toolbar and presenter are used.
        ZApp.Companion.getAppComponent().inject(this);
        setupToolbar();
        // A null bundle means a fresh start; otherwise the existing screen stack is kept and not
        // rebuilt.
        if (savedInstanceState == null) {
            openContentScreen();
        }
    }

    private void setupToolbar() {
        ringtoneSelector.attach(this, R.id.tool);
        final String title = this.getString(R.string.settings_ringtone);
        ringtoneSelector.setTitle(title);
    }

    public void openContentScreen() {
        getPresenter().openContentScreen();
    }

    public RingtonePresenter getPresenter() {
        return presenter;
    }

    public ToolbarController getRingtoneSelector() {
        return ringtoneSelector;
    }

    @Override
    public void onBeforeNavigate() {
        // Clears the toolbar before the navigator switches screens.
        getRingtoneSelector().reset();
    }
}
