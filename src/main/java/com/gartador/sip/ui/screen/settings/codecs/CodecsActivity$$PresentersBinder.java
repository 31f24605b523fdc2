/*
 * Links CodecsActivity to its presenter through Moxy's binder mechanism. getPresenterFields
 * reports a single field. For that field, Moxy calls providePresenter to build a CodecsPresenter
 * when it has none stored, and calls bind to write the instance into the activity's presenter
 * field.
 */
package com.gartador.sip.ui.screen.settings.codecs;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CodecsActivity$$PresentersBinder extends PresenterBinder<CodecsActivity> {

    /**
     * Bind presenters with annotation
     */
    @Override
    public List<PresenterField<? super CodecsActivity>> getPresenterFields()
    {
        List<PresenterField<? super CodecsActivity>> presenters = new ArrayList<>(1);
        presenters.add(new CodecsPresenterField());
        return presenters;
    }

    /**
     * Presenter field
     */
    public class CodecsPresenterField extends PresenterField {

        public CodecsPresenterField()
        {
            // The tag "presenter" matches the activity field that bindPresenter fills, and the
            // last argument is the presenter class Moxy should expect.
            super("presenter", null, CodecsPresenter.class);
        }

        public void bindPresenter(CodecsActivity delegated, MvpPresenter presenter)
        {
            delegated.presenter = (CodecsPresenter) presenter;
        }

        public MvpPresenter createPresenter(CodecsActivity delegated)
        {
            return new CodecsPresenter();
        }

        @Override
        public void bind(Object delegated, MvpPresenter presenter)
        {
            // The cast is unchecked, so passing any object other than a CodecsActivity throws
            // ClassCastException.
            bindPresenter((CodecsActivity) delegated, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object delegated)
        {
            return createPresenter((CodecsActivity) delegated);
        }
    }
}
