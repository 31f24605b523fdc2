/*
 * Gives Moxy the view state for the contacts tab presenter: each getViewState call returns a new
 * ContactsTabViewState instance.
 */
package com.gartador.sip.ui.screen.tab.contacts;

import app.contacts.ContactsTabViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ContactsTabPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContactsTabViewState();
    }
}
