/*
 * Tells Moxy how to fill the @InjectPresenter field of LoginScannerFragment. getPresenterFields
 * returns a one-element list, and its binding creates the presenter through the fragment's
 * providePresenter. The binding then stores the presenter Moxy returns in the fragment's presenter
 * field.
 */
package com.gartador.sip.ui.screen.login.scanner;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginScannerFragment$$PresentersBinder extends PresenterBinder<LoginScannerFragment> {

    public class PresenterFieldBinding extends PresenterField<LoginScannerFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, LoginScannerPresenter.class);
        }

        public void bind(LoginScannerFragment loginScannerFragment, MvpPresenter mvpPresenter) {
            // The cast relies on Moxy passing back a presenter of the class declared in this
            // binding's constructor.
            loginScannerFragment.presenter = (LoginScannerPresenter) mvpPresenter;
        }

        public MvpPresenter<?> providePresenter(LoginScannerFragment loginScannerFragment) {
            return loginScannerFragment.providePresenter();
        }
    }

    public LoginScannerFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super LoginScannerFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
