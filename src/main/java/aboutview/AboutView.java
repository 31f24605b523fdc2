package aboutview;

import moxy.MvpView;

/**
 * The about screen's host view; its presenter only navigates, so it takes no commands.
 */
public interface AboutView extends MvpView {
}
