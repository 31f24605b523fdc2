/*
 * Tells Moxy how to create and attach ConnContentFragment's presenter. getPresenterFields returns
 * a single PresenterBinding: its providePresenter builds a new presenter when Moxy asks for one,
 * and its bind stores whatever presenter Moxy passes into the fragment's presenter field.
 */
package com.gartador.sip.ui.screen.settings.connection.content;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Presenter binding for ConnContentFragment: its one presenter field, built with the no-argument constructor.
 */
public class ConnContentFragment$$PresentersBinder extends PresenterBinder<ConnContentFragment> {
    @Override
    public List<PresenterField<? super ConnContentFragment>> getPresenterFields() {
        List<PresenterField<? super ConnContentFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<ConnContentFragment> {
        public PresenterBinding() {
            super("presenter", null, ConnContentPresenter.class);
        }

        @Override
        public void bind(ConnContentFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException for a presenter of any other class; the
            // constructor registers ConnContentPresenter as the field's class, so the two agree.
            target.presenter = (ConnContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ConnContentFragment target) {
            return new ConnContentPresenter();
        }
    }
}
