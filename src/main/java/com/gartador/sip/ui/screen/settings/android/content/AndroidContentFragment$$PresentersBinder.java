/*
 * Fills AndroidContentFragment's presenter field for Moxy. getPresenterFields returns a single
 * descriptor, which creates an AndroidContentPresenter in providePresenter and assigns it to the
 * fragment in bind.
 */
package com.gartador.sip.ui.screen.settings.android.content;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public  class AndroidContentFragment$$PresentersBinder extends PresenterBinder<AndroidContentFragment> {

    @Override
    public List<PresenterField<? super AndroidContentFragment>> getPresenterFields() {
        List<PresenterField<? super com.gartador.sip.ui.screen.settings.android.content.AndroidContentFragment>> presenters = new ArrayList<>(1);
        presenters.add(new AndroidContentPresenterField());
        return presenters;
    }


    public  class AndroidContentPresenterField extends PresenterField<AndroidContentFragment> {
        public AndroidContentPresenterField() {
            // Passes the tag "presenter", null as the second argument and the required presenter
            // class.
            super("presenter", null, AndroidContentPresenter.class);
        }
        
        @Override
        public void bind(AndroidContentFragment target,MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in has any other type.
            target.presenter = (AndroidContentPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(AndroidContentFragment from) {
            // Each call returns a new presenter, and the fragment passed in is not read.
            return new AndroidContentPresenter();
        }
    }
}
