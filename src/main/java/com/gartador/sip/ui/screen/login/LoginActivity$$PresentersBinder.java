/*
 * Ties LoginActivity's presenter field to Moxy. The single binding supplies a LoginPresenter only
 * when Moxy keeps none for this field, and the activity builds it from its launch argument. bind
 * then stores it in the activity's presenter field.
 */
package com.gartador.sip.ui.screen.login;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginActivity$$PresentersBinder extends PresenterBinder<LoginActivity> {

    public class PresenterFieldBinding extends PresenterField<LoginActivity> {
        public PresenterFieldBinding() {
            // "presenter" must match the field name in LoginActivity.
            super("presenter", null, LoginPresenter.class);
        }

        @Override
        public void bind(LoginActivity target, MvpPresenter presenter) {
            target.presenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(LoginActivity target) {
            // A kept presenter is reused, so a recreated activity does not build a new one from
            // the argument.
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super LoginActivity>> getPresenterFields() {
        List<PresenterField<? super LoginActivity>> presenters = new ArrayList(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
