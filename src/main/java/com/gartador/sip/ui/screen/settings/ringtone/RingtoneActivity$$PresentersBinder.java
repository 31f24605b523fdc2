/*
 * Tells Moxy how to create and hand out the presenter of RingtoneActivity. A single field binder,
 * tagged "presenter", builds a new RingtonePresenter and writes it into the activity's public
 * presenter field.
 */
package com.gartador.sip.ui.screen.settings.ringtone;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RingtoneActivity$$PresentersBinder extends PresenterBinder<RingtoneActivity> {

  public class PresenterFieldBinder extends PresenterField<RingtoneActivity> {
    public PresenterFieldBinder() {
      super("presenter", null, RingtonePresenter.class);
    }

    @Override
    public void bind(RingtoneActivity target, MvpPresenter presenter) {
      setPresenter(target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(RingtoneActivity target) {
      return createPresenter(target);
    }

    public MvpPresenter createPresenter(RingtoneActivity delegated) {
      return new RingtonePresenter();
    }
    public void setPresenter(RingtoneActivity target, MvpPresenter presenter) {
      // The cast assumes Moxy hands back the presenter that createPresenter built.
      target.presenter = (RingtonePresenter) presenter;
    }
  }

  @Override
  public List<PresenterField<? super RingtoneActivity>> getPresenterFields() {
    // Capacity 1 because the activity has exactly one injected presenter field.
    List<PresenterField<? super RingtoneActivity>> presenters = new ArrayList<>(1);
    presenters.add(new PresenterFieldBinder());
    return presenters;
  }
}
