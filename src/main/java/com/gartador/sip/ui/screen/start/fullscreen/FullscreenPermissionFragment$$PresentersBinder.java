/*
 * Tells Moxy how to create and attach the single presenter that FullscreenPermissionFragment
 * holds. getPresenterFields returns a one-element list with a binding keyed by the name
 * "presenter" and the FullscreenPermissionPresenter class. When Moxy needs a new presenter,
 * providePresenter delegates to the fragment's own providePresenter, which builds it from the
 * fragment arguments; bind then casts the presenter Moxy hands back and stores it in the
 * fragment's presenter field.
 */
package com.gartador.sip.ui.screen.start.fullscreen;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FullscreenPermissionFragment$$PresentersBinder extends PresenterBinder<FullscreenPermissionFragment> {

    public class PresenterFieldBinding extends PresenterField<FullscreenPermissionFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, FullscreenPermissionPresenter.class);
        }

        public void bindPresenter(FullscreenPermissionFragment fullscreenPermissionFragment, MvpPresenter mvpPresenter) {
            // The cast fails with ClassCastException if a presenter of any other type is passed
            // in.
            fullscreenPermissionFragment.presenter = (FullscreenPermissionPresenter) mvpPresenter;
        }

        public MvpPresenter instantiatePresenter(FullscreenPermissionFragment fullscreenPermissionFragment) {
            return fullscreenPermissionFragment.providePresenter();
        }

        @Override
        public void bind(FullscreenPermissionFragment fullscreenPermissionFragment, MvpPresenter mvpPresenter) {
            bindPresenter(fullscreenPermissionFragment, mvpPresenter);
        }

        @Override
        public MvpPresenter providePresenter(FullscreenPermissionFragment fullscreenPermissionFragment) {
            return instantiatePresenter(fullscreenPermissionFragment);
        }
    }

    @Override
    public List<PresenterField<? super FullscreenPermissionFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
