/*
 * Registers CallActivity's single presenter field with Moxy: the presenter is built through the
 * activity's createPresenter, and bind stores it in the presenter field.
 */
package com.gartador.sip.ui.screen.call;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CallActivity$$PresentersBinder extends PresenterBinder<CallActivity> {

    @Override
    public List<PresenterField<? super CallActivity>> getPresenterFields() {
        List<PresenterField<? super CallActivity>> list = new ArrayList<>(1);
        list.add(new CallActivityPresenterField());
        return list;
    }

    public class CallActivityPresenterField extends PresenterField<CallActivity> {

        public CallActivityPresenterField() {
            // The first argument names CallActivity's presenter field and must stay equal to it.
            super("presenter", null, CallPresenter.class);
        }

        @Override
        public void bind(CallActivity target, MvpPresenter presenter) {
            target.presenter = (CallPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CallActivity delegated) {
            return delegated.createPresenter();
        }

    }

}
