package base;

import moxy.MvpView;

/**
 * The start screen's host view; the presenter only navigates, so it takes no commands.
 */
public interface StartView extends MvpView {
}
