/*
 * Connects LoginForgotFragment's presenter field to Moxy. The single PresenterField, tagged
 * "presenter", builds a LoginForgotPresenter through the fragment's createPresenter, and bind
 * writes the instance Moxy supplies into the fragment.
 */
package com.gartador.sip.ui.screen.login.forgot;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginForgotFragment$$PresentersBinder extends PresenterBinder<LoginForgotFragment> {
  public List<PresenterField<? super LoginForgotFragment>> getPresenterFields() {
    ArrayList<PresenterField<? super LoginForgotFragment>> presenters = new ArrayList<>(1);
    presenters.add(new PresenterFieldBinder());
    return presenters;
  }

  public class PresenterFieldBinder extends PresenterField<LoginForgotFragment> {
    public PresenterFieldBinder() {
      super("presenter", null, LoginForgotPresenter.class);
    }

    /**
     * The cast throws ClassCastException for any other presenter type, and the field must not be
     * private for this direct assignment.
     */
    public void bind(LoginForgotFragment target, MvpPresenter presenter) {
      target.presenter = (LoginForgotPresenter)presenter;
    }

    public MvpPresenter providePresenter(LoginForgotFragment target) {
      return target.createPresenter();
    }
  }
}
