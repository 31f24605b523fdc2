/*
 * Lets Moxy fill ProfileCallForwardFragment.presenter through a single field binding that asks the
 * fragment to build the presenter and then assigns the result to that field.
 */
package com.gartador.sip.ui.screen.settings.profiles.callforward;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ProfileCallForwardFragment$$PresentersBinder extends PresenterBinder<ProfileCallForwardFragment> {

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            // Describes the fragment field named "presenter" and the ProfileCallForwardPresenter
            // class it holds.
            super("presenter", null, ProfileCallForwardPresenter.class);
        }

        public MvpPresenter createPresenter(ProfileCallForwardFragment fragment) {
            // Hands creation to the fragment, which builds the presenter from the Params in its
            // own arguments.
            return fragment.providePresenter();
        }

        @Override
        public MvpPresenter providePresenter(Object delegated) {
            return this.createPresenter((ProfileCallForwardFragment)delegated);
        }

        public void setPresenter(ProfileCallForwardFragment thisView, MvpPresenter presenter) {
            // Casts to the concrete type, so the presenter passed in must be a
            // ProfileCallForwardPresenter or a ClassCastException is thrown.
            thisView.presenter = (ProfileCallForwardPresenter)presenter;
        }

        @Override
        public void bind(Object thisView, MvpPresenter presenter) {
            this.setPresenter((ProfileCallForwardFragment)thisView, presenter);
        }
    }

    @Override
    public List<PresenterField<? super ProfileCallForwardFragment>> getPresenterFields() {
        // Sized for the one presenter field this fragment declares.
        List<PresenterField<? super ProfileCallForwardFragment>> presenterPresenterFieldBinding = new ArrayList<>(1);


        presenterPresenterFieldBinding.add(new PresenterFieldBinding());

        return presenterPresenterFieldBinding;
    }
}
