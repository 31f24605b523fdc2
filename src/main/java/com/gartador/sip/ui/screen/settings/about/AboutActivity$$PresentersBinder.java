/*
 * Tells Moxy that AboutActivity has one presenter field, named presenter, how to create an
 * AboutPresenter for it and how to assign that instance back into the activity.
 */
package com.gartador.sip.ui.screen.settings.about;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AboutActivity$$PresentersBinder extends PresenterBinder<AboutActivity> {

    @Override
    public List<PresenterField<? super AboutActivity>> getPresenterFields() {
        // The capacity of one matches the single presenter field that is added.
        List<PresenterField<? super AboutActivity>> list = new ArrayList<>(1);
        list.add(new AboutActivityPresenterField());
        return list;
    }

    // Presenter binders
    public class AboutActivityPresenterField extends PresenterField<AboutActivity> {

        public AboutActivityPresenterField() {
            super("presenter", null, AboutPresenter.class);
        }

        @Override
        public void bind(AboutActivity target, MvpPresenter presenter) {
            // This cast and assignment fill AboutActivity.presenter; if the cast failed, binding
            // would throw.
            target.presenter = (AboutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AboutActivity delegated) {
            // A new AboutPresenter is made with no arguments, so it gets its dependencies from its
            // own constructor.
            return new AboutPresenter();
        }

    }

}
