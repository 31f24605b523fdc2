/*
 * Tells Moxy how to give CallContentFragment its presenter: getPresenterFields returns a single
 * binding for the fragment's presenter field. When Moxy needs an instance, providePresenter calls
 * the fragment's createPresenter, so the presenter is built from the fragment's own arguments.
 * bind then stores that instance in the fragment's public presenter field.
 */
package com.gartador.sip.ui.screen.call.content;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CallContentFragment$$PresentersBinder extends PresenterBinder<CallContentFragment> {

    @Override
    public List<PresenterField<? super CallContentFragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter field bound here.
        List<PresenterField<? super CallContentFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }

    /**
     * Bind presenter CallContentPresenter to field CallContentFragment.presenter
     */
    public class PresenterFieldBinding extends PresenterField<CallContentFragment> {

        public PresenterFieldBinding() {
            super(
                "presenter",
                null,
                CallContentPresenter.class
            );
        }

        @Override
        public void bind(CallContentFragment target, MvpPresenter presenter) {
            // The casts rely on Moxy passing back an instance produced by this binding.
            setPresenter((CallContentFragment) target, (CallContentPresenter) presenter);
        }

        public void setPresenter(CallContentFragment target, CallContentPresenter presenter) {
            target.presenter = presenter;
        }

        @Override
        public MvpPresenter providePresenter(CallContentFragment delegateTarget) {
            return createPresenter((CallContentFragment) delegateTarget);
        }

        public CallContentPresenter createPresenter(CallContentFragment delegateTarget) {
            return delegateTarget.createPresenter();
        }
    }
}
