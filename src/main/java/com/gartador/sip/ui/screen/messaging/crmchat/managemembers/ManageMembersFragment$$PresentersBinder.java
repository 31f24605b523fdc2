/*
 * Gives Moxy the members screen's one presenter field. providePresenter asks the fragment to build
 * the presenter, and bind assigns the result to the fragment's presenter field.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.managemembers;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Moxy binder for the members screen's single presenter field, created by the fragment's createPresenter.
 */
public class ManageMembersFragment$$PresentersBinder extends PresenterBinder<ManageMembersFragment> {
    /**
     * Inside this class body the name PresenterBinder refers to this nested field class, not to
     * moxy.PresenterBinder, so getPresenterFields adds an instance of this class.
     */
    public class PresenterBinder extends PresenterField<ManageMembersFragment> {
        public PresenterBinder() {
            super("presenter", null, ManageMembersPresenter.class);
        }

        @Override
        public void bind(ManageMembersFragment target, MvpPresenter presenter) {
            // The cast holds because the field is declared for ManageMembersPresenter.
            target.presenter = (ManageMembersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ManageMembersFragment delegated) {
            return delegated.createPresenter();
        }
    }

    public List<PresenterField<? super ManageMembersFragment>> getPresenterFields() {
        List<PresenterField<? super ManageMembersFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }
}
