/*
 * Tells Moxy how to create and attach the one presenter of DialpadTabFragment: getPresenterFields
 * returns a single PresenterFieldBinding, whose providePresenter builds a new DialpadTabPresenter
 * and whose bind stores it in the fragment's presenter field.
 */
package com.gartador.sip.ui.screen.tab.dialpad;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DialpadTabFragment$$PresentersBinder
extends PresenterBinder<DialpadTabFragment> {
    @Override
    public List<PresenterField<? super DialpadTabFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }

    public class PresenterFieldBinding
    extends PresenterField {
        public PresenterFieldBinding() {
            // Describes the field by the tag "presenter" and the class DialpadTabPresenter.
            super("presenter", null, DialpadTabPresenter.class);
        }

        @Override
        public void bind(Object object, MvpPresenter mvpPresenter) {
            this.setPresenter((DialpadTabFragment)object, mvpPresenter);
        }

        public MvpPresenter createPresenter(DialpadTabFragment dialpadTabFragment) {
            return new DialpadTabPresenter();
        }

        @Override
        public MvpPresenter providePresenter(Object object) {
            return this.createPresenter((DialpadTabFragment)object);
        }

        public void setPresenter(DialpadTabFragment dialpadTabFragment, MvpPresenter mvpPresenter) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another type.
            dialpadTabFragment.presenter = (DialpadTabPresenter)mvpPresenter;
        }
    }
}
