package app.call;

import app.ui.base.BaseView;

import moxy.viewstate.MvpViewState;

/**
 * Declares no view commands of its own beyond what MvpViewState gives.
 */
public class CallViewState extends MvpViewState implements BaseView {
}
