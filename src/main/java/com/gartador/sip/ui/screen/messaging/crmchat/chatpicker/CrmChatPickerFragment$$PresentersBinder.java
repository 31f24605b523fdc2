/*
 * getPresenterFields gives Moxy a list that holds one field description. Moxy gets a presenter
 * from it through providePresenter and then writes that presenter into the fragment through bind.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.chatpicker;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Moxy binder for the picker's single presenter field, created by the fragment's createPresenter.
 */
public class CrmChatPickerFragment$$PresentersBinder extends PresenterBinder<CrmChatPickerFragment> {
    /**
     * This nested class has the same simple name as Moxy's base class. Inside this file's class
     * body that name means this field class, so new PresenterBinder() creates a field description.
     */
    public class PresenterBinder extends PresenterField<CrmChatPickerFragment> {
        public PresenterBinder() {
            super("presenter", null, CrmChatPickerPresenter.class);
        }

        @Override
        public void bind(CrmChatPickerFragment target, MvpPresenter presenter) {
            // The cast matches the class passed to the constructor, CrmChatPickerPresenter.
            target.presenter = (CrmChatPickerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CrmChatPickerFragment delegated) {
            return delegated.createPresenter();
        }
    }

    public List<PresenterField<? super CrmChatPickerFragment>> getPresenterFields() {
        List<PresenterField<? super CrmChatPickerFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }
}
