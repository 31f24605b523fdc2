/*
 * Tells Moxy how to create and attach the presenter for MigrationActivity. getPresenterFields
 * returns a single field descriptor: its providePresenter builds a new MigrationPresenter, and its
 * bind writes that instance into the activity's public presenter field.
 */
package com.gartador.sip.ui.screen.migration;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MigrationActivity$$PresentersBinder extends PresenterBinder<MigrationActivity> {

    public class MigrationPresenterField extends PresenterField<MigrationActivity> {

        public MigrationPresenterField() {
            super("presenter", null, MigrationPresenter.class);
        }

        @Override
        public void bind(MigrationActivity target, MvpPresenter presenter) {
            target.presenter = (MigrationPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(MigrationActivity target) {
            return new MigrationPresenter();
        }
    }

    @Override
    public List<PresenterField<? super MigrationActivity>> getPresenterFields() {
        // Sized for one entry, matching the single @InjectPresenter field the activity declares.
        List<PresenterField<? super MigrationActivity>> list = new ArrayList<PresenterField<? super MigrationActivity>>(1);
        list.add(new MigrationPresenterField());

        return list;
    }
}
