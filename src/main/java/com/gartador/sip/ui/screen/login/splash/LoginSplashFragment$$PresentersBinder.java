/*
 * Wires LoginSplashFragment's presenter field for Moxy. getPresenterFields returns a single
 * binding, which creates the presenter through the fragment's createPresenter and then assigns it
 * to the fragment's presenter field.
 */
package com.gartador.sip.ui.screen.login.splash;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginSplashFragment$$PresentersBinder extends PresenterBinder<LoginSplashFragment> {

    public class PresenterFieldBinding extends PresenterField<LoginSplashFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, LoginSplashPresenter.class);
        }

        @Override
        public void bind(LoginSplashFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter returns only the LoginSplashPresenter built
            // by createPresenter.
            target.presenter = (LoginSplashPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(LoginSplashFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super LoginSplashFragment>> getPresenterFields() {
        List<PresenterField<? super LoginSplashFragment>> presenters = new ArrayList(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
