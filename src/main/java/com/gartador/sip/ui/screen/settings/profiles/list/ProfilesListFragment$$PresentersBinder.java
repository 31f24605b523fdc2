/*
 * Tells Moxy how to create and attach ProfilesListFragment's presenter. getPresenterFields returns
 * a list holding one PresenterBinding: its providePresenter makes a fresh presenter on request,
 * and its bind writes the presenter Moxy passes into the fragment's presenter field.
 */
package com.gartador.sip.ui.screen.settings.profiles.list;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Presenter binding for ProfilesListFragment: its one presenter field, built with the no-argument constructor.
 */
public class ProfilesListFragment$$PresentersBinder extends PresenterBinder<ProfilesListFragment> {
    @Override
    public List<PresenterField<? super ProfilesListFragment>> getPresenterFields() {
        List<PresenterField<? super ProfilesListFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<ProfilesListFragment> {
        public PresenterBinding() {
            super("presenter", null, ProfilesListPresenter.class);
        }

        @Override
        public void bind(ProfilesListFragment target, MvpPresenter presenter) {
            // A presenter of any other class makes this cast throw ClassCastException; the
            // constructor registers ProfilesListPresenter as the field's class, so they agree.
            target.presenter = (ProfilesListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfilesListFragment target) {
            return new ProfilesListPresenter();
        }
    }
}
