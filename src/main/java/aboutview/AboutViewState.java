package aboutview;

import moxy.viewstate.MvpViewState;

/**
 * View state of The about screen's host, which has no commands to replay.
 */
public class AboutViewState extends MvpViewState<AboutView> implements AboutView {
}
