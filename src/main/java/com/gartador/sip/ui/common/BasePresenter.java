package com.gartador.sip.ui.common;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * Base of the app's Moxy presenters; V is the view whose commands the presenter sends through
 * getViewState().
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {
}
