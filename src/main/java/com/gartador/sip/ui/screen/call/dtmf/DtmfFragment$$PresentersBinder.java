/*
 * Connects the fragment's presenter field to the Moxy library. The single binding asks the
 * fragment to build its DtmfPresenter and then writes the delivered presenter back into that
 * fragment's public field.
 */
package com.gartador.sip.ui.screen.call.dtmf;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DtmfFragment$$PresentersBinder extends PresenterBinder<DtmfFragment> {
    @Override
    public List<PresenterField<? super DtmfFragment>> getPresenterFields() {
        // The list holds exactly one entry because the fragment has a single presenter field.
        ArrayList<PresenterField<? super DtmfFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterFieldBinding());
        return presenters;
    }

    public class PresenterFieldBinding extends PresenterField<DtmfFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, DtmfPresenter.class);
        }

        @Override
        public void bind(DtmfFragment target, MvpPresenter presenter) {
            // The cast holds because the binding declares DtmfPresenter.class as the presenter
            // type.
            target.presenter = (DtmfPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DtmfFragment target) {
            return target.createPresenter();
        }
    }
}
