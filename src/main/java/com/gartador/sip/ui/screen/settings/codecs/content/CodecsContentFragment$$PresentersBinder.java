/*
 * Gives Moxy the codecs screen's only presenter field. getPresenterFields returns one
 * PresenterBinding, whose providePresenter builds the presenter without looking at the fragment,
 * and whose bind writes the presenter into the fragment's presenter field.
 */
package com.gartador.sip.ui.screen.settings.codecs.content;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Presenter binding for CodecsContentFragment: its one presenter field, built with the no-argument constructor.
 */
public class CodecsContentFragment$$PresentersBinder extends PresenterBinder<CodecsContentFragment> {
    @Override
    public List<PresenterField<? super CodecsContentFragment>> getPresenterFields() {
        List<PresenterField<? super CodecsContentFragment>> presenters = new ArrayList<>(1);
        // A PresenterBinding is an inner class, so each one is tied to this binder instance.
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<CodecsContentFragment> {
        public PresenterBinding() {
            super("presenter", null, CodecsContentPresenter.class);
        }

        @Override
        public void bind(CodecsContentFragment target, MvpPresenter presenter) {
            // The cast matches the CodecsContentPresenter class passed to the constructor.
            target.presenter = (CodecsContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CodecsContentFragment target) {
            // The target is not consulted, so no fragment arguments reach the presenter.
            return new CodecsContentPresenter();
        }
    }
}
