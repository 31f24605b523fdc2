/*
 * Tells Moxy how to supply PlayerDialog's presenter. getPresenterFields returns one field binding.
 * Its providePresenter builds the presenter through PlayerDialog.createPresenter, and its bind
 * writes the result into the dialog's presenter field.
 */
package com.gartador.sip.ui.screen.card.contact.player;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PlayerDialog$$PresentersBinder extends PresenterBinder<PlayerDialog> {
    @Override
    public List<PresenterField<? super PlayerDialog>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }

    public class PresenterFieldBinding extends PresenterField {
        @Override
        public void bind(Object obj, MvpPresenter mvpPresenter) {
            setPresenter((PlayerDialog) obj, mvpPresenter);
        }

        @Override
        public MvpPresenter providePresenter(Object obj) {
            return createPresenter((PlayerDialog) obj);
        }

        public PresenterFieldBinding() {
            // Tag "presenter", a null presenter id and the PlayerDialogPresenter class. The casts
            // in bind and providePresenter require the target object to be a PlayerDialog.
            super("presenter", (String) null, PlayerDialogPresenter.class);
        }

        public void setPresenter(PlayerDialog playerDialog, MvpPresenter mvpPresenter) {
            playerDialog.presenter = (PlayerDialogPresenter) mvpPresenter;
        }

        public MvpPresenter createPresenter(PlayerDialog playerDialog) {
            return playerDialog.createPresenter();
        }
    }
}
