/*
 * Moxy view state with no commands of its own, typed as a plain MvpView.
 */
package app.call;

import moxy.MvpView;

import moxy.viewstate.MvpViewState;

public class CallViewState extends MvpViewState implements MvpView {
}
