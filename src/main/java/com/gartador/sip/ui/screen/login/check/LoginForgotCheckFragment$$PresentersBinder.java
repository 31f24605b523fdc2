/*
 * Tells Moxy how to fill LoginForgotCheckFragment's presenter field. It declares a single binding
 * for the field presenterForgot. That binding gets its instance from the fragment's
 * providePresenter and casts it back into that field.
 */
package com.gartador.sip.ui.screen.login.check;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginForgotCheckFragment$$PresentersBinder extends PresenterBinder<LoginForgotCheckFragment> {
    @Override
    public List<PresenterField<? super LoginForgotCheckFragment>> getPresenterFields() {
        // The capacity of 1 matches the single binding added below.
        ArrayList<PresenterField<? super LoginForgotCheckFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterFieldBinding());

        return presenters;
    }

    public class PresenterFieldBinding extends PresenterField<LoginForgotCheckFragment> {
        public PresenterFieldBinding() {
            // Gives the field name, a null tag and the presenter class that Moxy uses for this
            // binding.
            super("presenterForgot", null, LoginForgotCheckPresenter.class);
        }

        @Override
        public void bind(LoginForgotCheckFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy passes back the instance returned by providePresenter.
            target.presenterForgot = (LoginForgotCheckPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginForgotCheckFragment target) {
            return target.providePresenter();
        }

        /**
         * Creates and stores the presenter the same way as providePresenter and bind.
         */
        public MvpPresenter createPresenter(LoginForgotCheckFragment target) {
            return target.providePresenter();
        }

        public void setPresenter(LoginForgotCheckFragment target, MvpPresenter presenter) {
            target.presenterForgot = (LoginForgotCheckPresenter) presenter;
        }
    }
}
