/*
 * Fills AndroidActivity's presenter field for Moxy. getPresenterFields returns a single field
 * descriptor. That descriptor builds an AndroidPresenter in providePresenter and writes it into
 * the activity's public field in bind.
 */
package com.gartador.sip.ui.screen.settings.android;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public  class AndroidActivity$$PresentersBinder extends PresenterBinder<AndroidActivity> {
    @Override
    public List<PresenterField<? super AndroidActivity>> getPresenterFields() {
        List<PresenterField<? super com.gartador.sip.ui.screen.settings.android.AndroidActivity>> presenters = new ArrayList<>(1);
        presenters.add(new AndroidPresenterField());
        return presenters;
    }


    public  class AndroidPresenterField extends PresenterField<AndroidActivity> {
        public AndroidPresenterField() {
            // Passes the field tag "presenter", null as the second argument and the class the
            // presenter must have.
            super("presenter", null, AndroidPresenter.class);
                    }
        
        @Override
        public void bind(com.gartador.sip.ui.screen.settings.android.AndroidActivity target,MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not an
            // AndroidPresenter.
            target.presenter = (AndroidPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(AndroidActivity from) {
            // Each call creates a new presenter and never reads the activity passed in.
            return new com.gartador.sip.ui.screen.settings.android.AndroidPresenter();
        }
    }
}
