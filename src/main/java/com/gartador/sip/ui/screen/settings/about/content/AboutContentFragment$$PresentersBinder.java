/*
 * Describes to Moxy the single presenter field of AboutContentFragment: how to create a fresh
 * AboutContentPresenter for it and how to assign that instance to the fragment's presenter field.
 */
package com.gartador.sip.ui.screen.settings.about.content;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AboutContentFragment$$PresentersBinder extends PresenterBinder<AboutContentFragment> {

    @Override
    public List<PresenterField<? super AboutContentFragment>> getPresenterFields() {
        // Sized for exactly one entry, since the fragment has a single presenter field.
        List<PresenterField<? super AboutContentFragment>> list = new ArrayList<>(1);
        list.add(new AboutContentFragmentPresenterField());
        return list;
    }

    // Presenter binders
    public class AboutContentFragmentPresenterField extends PresenterField<AboutContentFragment> {

        public AboutContentFragmentPresenterField() {
            super("presenter", null, AboutContentPresenter.class);
        }

        @Override
        public void bind(AboutContentFragment target, MvpPresenter presenter) {
            // Casting and storing here is what makes AboutContentFragment.presenter usable; any
            // other presenter type would fail the cast.
            target.presenter = (AboutContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AboutContentFragment delegated) {
            // Returns a new presenter with no arguments, so AboutContentPresenter must obtain its
            // dependencies itself, in its constructor.
            return new AboutContentPresenter();
        }

    }

}
