/*
 * Links DevSettingsActivity to its presenter through Moxy's binder mechanism. getPresenterFields
 * reports a single field. For that field, Moxy calls providePresenter to build a
 * DevSettingsPresenter when none is stored, and calls bind to write the instance into the
 * activity's presenter field.
 */
package com.gartador.sip.ui.screen.settings.developer;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DevSettingsActivity$$PresentersBinder extends PresenterBinder<DevSettingsActivity> {

    /**
     * Bind presenters with annotation
     */
    @Override
    public List<PresenterField<? super DevSettingsActivity>> getPresenterFields()
    {
        List<PresenterField<? super DevSettingsActivity>> presenters = new ArrayList<>(1);
        presenters.add(new DevSettingsPresenterField());
        return presenters;
    }

    /**
     * Presenter field
     */
    public class DevSettingsPresenterField extends PresenterField {

        public DevSettingsPresenterField()
        {
            // The tag "presenter" matches the activity field that bindPresenter fills, and the
            // last argument is the presenter class Moxy should expect.
            super("presenter", null, DevSettingsPresenter.class);
        }

        public void bindPresenter(DevSettingsActivity delegated, MvpPresenter presenter)
        {
            delegated.presenter = (DevSettingsPresenter) presenter;
        }

        public MvpPresenter createPresenter(DevSettingsActivity delegated)
        {
            return new DevSettingsPresenter();
        }

        @Override
        public void bind(Object delegated, MvpPresenter presenter)
        {
            // The cast is unchecked, so passing any object that is not a DevSettingsActivity
            // throws ClassCastException.
            bindPresenter((DevSettingsActivity) delegated, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object delegated)
        {
            return createPresenter((DevSettingsActivity) delegated);
        }
    }
}
