/*
 * Connects LoginCreateFragment's presenter field to Moxy. getPresenterFields lists one
 * PresenterField under the tag "presenter". Its providePresenter asks the fragment to build a
 * LoginCreatePresenter, and its bind stores the instance Moxy hands back in the fragment's
 * presenter field.
 */
package com.gartador.sip.ui.screen.login.create;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginCreateFragment$$PresentersBinder extends PresenterBinder<LoginCreateFragment> {
  public List<PresenterField<? super LoginCreateFragment>> getPresenterFields() {
    ArrayList<PresenterField<? super LoginCreateFragment>> presenters = new ArrayList<>(1);
    presenters.add(new PresenterFieldBinder());
    return presenters;
  }

  public class PresenterFieldBinder extends PresenterField<LoginCreateFragment> {
    public PresenterFieldBinder() {
      super("presenter", null, LoginCreatePresenter.class);
    }

    /**
     * The cast throws ClassCastException for any other presenter type, and the field must not be
     * private for this direct assignment.
     */
    public void bind(LoginCreateFragment target, MvpPresenter presenter) {
      target.presenter = (LoginCreatePresenter)presenter;
    }

    public MvpPresenter providePresenter(LoginCreateFragment target) {
      return target.createPresenter();
    }
  }
}
