/*
 * Tells Moxy how to fill the @InjectPresenter field of LoginWhereToLookFragment.
 * getPresenterFields returns a one-element list, and its binding creates the presenter through the
 * fragment's providePresenter. The binding then writes the presenter Moxy hands back into the
 * fragment's presenter field.
 */
package com.gartador.sip.ui.screen.login.look.login;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginWhereToLookFragment$$PresentersBinder extends PresenterBinder<LoginWhereToLookFragment> {

    public class PresenterFieldBinding extends PresenterField<LoginWhereToLookFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, LoginWhereToLookPresenter.class);
        }

        public void bind(LoginWhereToLookFragment loginWhereToLookFragment, MvpPresenter mvpPresenter) {
            // The cast relies on Moxy passing back a presenter of the class this binding declares,
            // as created by providePresenter below.
            loginWhereToLookFragment.presenter = (LoginWhereToLookPresenter) mvpPresenter;
        }

        public MvpPresenter<?> providePresenter(LoginWhereToLookFragment loginWhereToLookFragment) {
            return loginWhereToLookFragment.providePresenter();
        }
    }

    public LoginWhereToLookFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super LoginWhereToLookFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
