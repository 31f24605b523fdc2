package com.gartador.sip.ui.screen.settings.android;

import android.os.Bundle;

import androidview.AndroidView;
import app.ui.base.NavigatorActivity;

import toolbar.ToolbarController;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import moxy.presenter.InjectPresenter;

/** Screen for show Android settings screen */
public final class AndroidActivity extends NavigatorActivity implements AndroidView {

  @InjectPresenter public AndroidPresenter presenter;

  public final int containerId = R.id.main_content;

  public final int layoutId = R.layout.activity_android;

  public final ToolbarController toolbar = new ToolbarController();

  /** Attaches the toolbar and sets its title */
  private final void setupToolbar() {
    toolbar.attach(this, R.id.toolbar);
    toolbar.setTitle(getString(R.string.settings_android));
  }

  public final AndroidPresenter getPresenter() {
    return presenter;
  }

  /** Opens the Android settings content */
  public final void openSettings() {
    getPresenter().openSettingsScreen();
  }

  @Override
  public int getLayoutRes() {
    return layoutId;
  }

  @Override
  public int getContainerId() {
    return containerId;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection runs before the toolbar is set up and before the content screen is opened.
    ZApp.Companion.getAppComponent().inject(this);
    setupToolbar();

    // Only on first creation. After recreation the system restores the existing fragments, so
    // opening the content screen again would add a second copy.
    if (savedInstanceState == null) {
      openSettings();
    }
  }

  /**
   * Called when the content page hands the back press on. Each switch is stored as it changes, so
   * nothing is left to save before the screen closes.
   */
  public void onChildBackPressed() {
  }
}
