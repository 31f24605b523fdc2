package app.card;

import app.ui.base.BaseView;

import moxy.viewstate.MvpViewState;

/**
 * Declares no view commands of its own, so nothing is queued here.
 */
public class CardViewState extends MvpViewState<BaseView> implements BaseView {
}
