/*
 * Keeps the Android settings flags and the sort code in SettingsGateway and shows them in the
 * view. Each setter writes one value through the gateway and then calls refreshView. refreshView
 * reads all five values back and passes them to showState on the view state. onFirstViewAttach
 * does the same once to draw the first state.
 */
package com.gartador.sip.ui.screen.settings.android.content;

import contentview.AndroidContentView;

import settings.SettingsGateway;

import app.contactsync.ContactsDataSource;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.common.BasePresenter;


import javax.inject.Inject;

import moxy.InjectViewState;

@InjectViewState
public final class AndroidContentPresenter extends BasePresenter<AndroidContentView> {

  /** Dependencies */
  @Inject public SettingsGateway settingsGateway;

  @Inject public ContactsDataSource contactDataSource;

  public AndroidContentPresenter() {
    // Injection runs in the constructor, so both gateways are set before any setter or refreshView
    // call.
    ZApp.Companion.getAppComponent().inject(this);
  }

  /**
   * Changes the Bluetooth setting
   */
  public final void setBluetoothEnabled(boolean enabled) {
    getSettingsGateway().setBluetoothEnabled(enabled);
    // Redrawing from the stored value keeps the switch in step with what the gateway actually
    // holds.
    refreshView();
  }

  public final void setNotificationsEnabled(boolean enabled) {
    getSettingsGateway().setNotificationsEnabled(enabled);
    refreshView();
  }

  /** Changes the recording setting */
  public final void setRecordingEnabled(boolean enabled) {
    getSettingsGateway().setRecordingEnabled(enabled);
    refreshView();
  }

  /**
   * Changes state of contacts and clears the stored contacts
   */
  public final void setContactsEnabled(boolean enabled) {
    getSettingsGateway().setContactsEnabled(enabled);
    // The stored contacts are cleared for both true and false, so every toggle discards them.
    getContactDataSource().clearContacts();
    refreshView();
  }


  /**
   * The fragment sends 1 for date, 2 for call and -1 for recent, and the value passes through
   * unchanged.
   */
  public final void setSortOption(int sort) {
    // The gateway keeps the code, and refreshView reads the sort back from it.
    getSettingsGateway().setSortOption(sort == -1 ? -1 : sort);
    refreshView();
  }

  public final ContactsDataSource getContactDataSource() {
    return contactDataSource;
  }

  public final SettingsGateway getSettingsGateway() {
    return settingsGateway;
  }

  /**
   * Sends recent state to the view {@link AndroidContentView}
   */
  public final void refreshView() {
    // The arguments follow showState's order (contacts, recording, notifications, sort,
    // Bluetooth), and every value is read fresh from the gateway.
    getViewState()
        .showState(
            getSettingsGateway().isContactsEnabled(),
            getSettingsGateway().isRecordingEnabled(),
            getSettingsGateway().isNotificationsEnabled(),
            getSettingsGateway().getSortOption(),
            getSettingsGateway().isBluetoothEnabled()
        );
  }

  @Override
  public void onFirstViewAttach() {
    super.onFirstViewAttach();
    // The first view attached gets the stored state here, before any switch is changed.
    refreshView();
  }
}
