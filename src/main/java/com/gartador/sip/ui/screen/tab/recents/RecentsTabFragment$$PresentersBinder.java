/*
 * Lets Moxy create and attach the presenter for RecentsTabFragment. getPresenterFields returns one
 * PresenterProvider, which describes the field tagged "presenter" of type RecentsTabPresenter.
 * Moxy calls providePresenter to build a new RecentsTabPresenter and bind to store it. Each of
 * these casts the plain Object to the fragment and hands off to the typed methods.
 */
package com.gartador.sip.ui.screen.tab.recents;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RecentsTabFragment$$PresentersBinder extends PresenterBinder<RecentsTabFragment> {

    @Override
    public List<PresenterField<? super RecentsTabFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterProvider());
        return arrayList;
    }

    public class PresenterProvider extends PresenterField {
        public PresenterProvider() {
            super("presenter", null, RecentsTabPresenter.class);
        }

        public void setPresenter(RecentsTabFragment fragment, MvpPresenter mvppresenter) {
            // Writes the fragment's field directly, so that field must stay visible to this class.
            fragment.presenter = (RecentsTabPresenter) mvppresenter;
        }

        public MvpPresenter createPresenter(RecentsTabFragment fragment) {
            return new RecentsTabPresenter();
        }

        @Override
        public void bind(Object o, MvpPresenter presenter) {
            setPresenter((RecentsTabFragment) o, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object o) {
            return createPresenter((RecentsTabFragment) o);
        }
    }
}
