/*
 * Connects SipHome's one presenter field to Moxy: getPresenterFields lists a single binding, Moxy
 * asks it for a presenter through providePresenter when it keeps none under the field's tag, and
 * then writes that presenter into the activity with bind.
 */
package com.gartador.sip.ui;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SipHome$$PresentersBinder extends PresenterBinder<SipHome> {

    public class PresenterFieldBinding extends PresenterField<SipHome> {
        public PresenterFieldBinding() {
            // "presenter" must match the field name in SipHome.
            super("presenter", null, SipHomePresenter.class);
        }

        @Override
        public void bind(SipHome target, MvpPresenter presenter) {
            // The cast holds because the binding names SipHomePresenter as its presenter class.
            target.presenter = (SipHomePresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(SipHome target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super SipHome>> getPresenterFields() {
        List<PresenterField<? super SipHome>> presenters = new ArrayList(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
