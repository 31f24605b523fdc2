/*
 * Wires LoginWelcomeFragment's presenter field for Moxy. getPresenterFields returns a single
 * binding, which creates the presenter through the fragment's createPresenter and then assigns it
 * to the fragment's presenter field.
 */
package com.gartador.sip.ui.screen.login.welcome;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginWelcomeFragment$$PresentersBinder extends PresenterBinder<LoginWelcomeFragment> {

    public class PresenterFieldBinding extends PresenterField<LoginWelcomeFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, LoginWelcomePresenter.class);
        }

        @Override
        public void bind(LoginWelcomeFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter returns only the LoginWelcomePresenter built
            // by createPresenter.
            target.presenter = (LoginWelcomePresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(LoginWelcomeFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super LoginWelcomeFragment>> getPresenterFields() {
        List<PresenterField<? super LoginWelcomeFragment>> presenters = new ArrayList(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
