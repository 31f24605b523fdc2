/*
 * Connects SettingsTabFragment to its Moxy presenter. It declares one presenter field, named
 * "presenter". Moxy calls providePresenter, which creates a new SettingsTabPresenter, and then
 * calls bind, which writes the result into the fragment's public presenter field.
 */
package com.gartador.sip.ui.screen.tab.settings;

import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class SettingsTabFragment$$PresentersBinder extends moxy.PresenterBinder<SettingsTabFragment> {
    public SettingsTabFragment$$PresentersBinder() {
        super();
    }

    @androidx.annotation.NonNull
    @Override
    public List<moxy.presenter.PresenterField<? super SettingsTabFragment>> getPresenterFields() {
         // The initial capacity of 1 matches the single presenter field added below.
         java.util.ArrayList<moxy.presenter.PresenterField<? super SettingsTabFragment>> presenters = new java.util.ArrayList<>(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }


    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            // The string "presenter" names the fragment field that setPresenter writes to, and
            // SettingsTabPresenter.class is the type that createPresenter builds.
            super(
                    "presenter",
                    null,
                    SettingsTabPresenter.class);
        }

        @Override
        public void bind(@androidx.annotation.NonNull Object target, @androidx.annotation.Nullable moxy.MvpPresenter presenter) {
            setPresenter((SettingsTabFragment) target, presenter);
        }

        @androidx.annotation.Nullable
        @Override
        public moxy.MvpPresenter providePresenter(@androidx.annotation.NonNull Object target) {
            return createPresenter((SettingsTabFragment) target);
        }

        public void setPresenter(@androidx.annotation.NonNull SettingsTabFragment target, @androidx.annotation.NonNull MvpPresenter presenter) {
            // The cast only succeeds for a SettingsTabPresenter; any other MvpPresenter throws
            // ClassCastException here.
            target.presenter = (SettingsTabPresenter) presenter;
        }

        public MvpPresenter createPresenter(@androidx.annotation.NonNull SettingsTabFragment target) {
            MvpPresenter presenter;
            presenter = new SettingsTabPresenter();
            return presenter;
        }
    }
}
