/*
 * Gives Moxy the one presenter field of LoginLookTabsFragment. getPresenterFields returns a fresh
 * one-item list on each call, providePresenter leaves creation to the fragment's createPresenter,
 * and bind assigns the result to the fragment's presenter field.
 */
package com.gartador.sip.ui.screen.login.look;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginLookTabsFragment$$PresentersBinder extends PresenterBinder<LoginLookTabsFragment> {

    public class PresenterFieldBinding extends PresenterField<LoginLookTabsFragment> {
        public PresenterFieldBinding() {
            // "presenter" must match the field name in LoginLookTabsFragment.
            super("presenter", null, LoginLookTabsPresenter.class);
        }

        @Override
        public void bind(LoginLookTabsFragment target, MvpPresenter presenter) {
            // Moxy passes in the presenter it created or kept for this tag; the cast relies on the
            // LoginLookTabsPresenter class given to the constructor.
            target.presenter = (LoginLookTabsPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(LoginLookTabsFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super LoginLookTabsFragment>> getPresenterFields() {
        List<PresenterField<? super LoginLookTabsFragment>> presenters = new ArrayList(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
