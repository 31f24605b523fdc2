/*
 * Tells Moxy how to fill the @InjectPresenter field of LoginLookQrFragment. getPresenterFields
 * returns a one-element list, and its binding creates the presenter through the fragment's
 * providePresenter. The binding then stores the presenter Moxy returns in the fragment's presenter
 * field.
 */
package com.gartador.sip.ui.screen.login.look.qr;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginLookQrFragment$$PresentersBinder extends PresenterBinder<LoginLookQrFragment> {

    public class PresenterFieldBinding extends PresenterField<LoginLookQrFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, LoginLookQrPresenter.class);
        }

        public void bind(LoginLookQrFragment loginLookQrFragment, MvpPresenter mvpPresenter) {
            // The cast relies on Moxy passing back a presenter of the class declared in this
            // binding's constructor.
            loginLookQrFragment.presenter = (LoginLookQrPresenter) mvpPresenter;
        }

        public MvpPresenter<?> providePresenter(LoginLookQrFragment loginLookQrFragment) {
            return loginLookQrFragment.providePresenter();
        }
    }

    public LoginLookQrFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super LoginLookQrFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
