/*
 * Links ConnActivity to its presenter through Moxy's binder mechanism. getPresenterFields reports
 * a single field. For that field, Moxy calls providePresenter to build a ConnPresenter when none
 * is stored, and calls bind to write the instance into the activity's presenter field.
 */
package com.gartador.sip.ui.screen.settings.connection;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ConnActivity$$PresentersBinder extends PresenterBinder<ConnActivity> {

    /**
     * Bind presenters with annotation
     */
    @Override
    public List<PresenterField<? super ConnActivity>> getPresenterFields()
    {
        List<PresenterField<? super ConnActivity>> presenters = new ArrayList<>(1);
        presenters.add(new ConnPresenterField());
        return presenters;
    }

    /**
     * Presenter field
     */
    public class ConnPresenterField extends PresenterField {

        public ConnPresenterField()
        {
            // The tag "presenter" matches the activity field that bindPresenter fills, and the
            // last argument is the presenter class.
            super("presenter", null, ConnPresenter.class);
        }

        public void bindPresenter(ConnActivity delegated, MvpPresenter presenter)
        {
            delegated.presenter = (ConnPresenter) presenter;
        }

        public MvpPresenter createPresenter(ConnActivity delegated)
        {
            return new ConnPresenter();
        }

        @Override
        public void bind(Object delegated, MvpPresenter presenter)
        {
            // The cast is unchecked, so any object that is not a ConnActivity throws
            // ClassCastException.
            bindPresenter((ConnActivity) delegated, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object delegated)
        {
            return createPresenter((ConnActivity) delegated);
        }
    }
}
