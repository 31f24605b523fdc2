/*
 * Tells Moxy how to create and attach the presenter of MigrationContentFragment. A single field
 * descriptor hands creation to the fragment and writes the result into its public presenter field.
 */
package com.gartador.sip.ui.screen.migration.content;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MigrationContentFragment$$PresentersBinder extends PresenterBinder<MigrationContentFragment> {

    public class MigrationContentPresenterField extends PresenterField<MigrationContentFragment> {

        public MigrationContentPresenterField() {
            super("presenter", null, MigrationContentPresenter.class);
        }

        @Override
        public void bind(MigrationContentFragment target, MvpPresenter presenter) {
            target.presenter = (MigrationContentPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(MigrationContentFragment target) {
            // Creation goes through the fragment's createPresenter, which returns a new
            // MigrationContentPresenter, instead of constructing one here.
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super MigrationContentFragment>> getPresenterFields() {
        List<PresenterField<? super MigrationContentFragment>> list = new ArrayList<PresenterField<? super MigrationContentFragment>>(1);
        list.add(new MigrationContentPresenterField());

        return list;
    }
}
