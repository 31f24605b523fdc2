package startview;

import base.StartView;

import moxy.viewstate.MvpViewState;

/**
 * View state of the start screen, which has no commands to replay.
 */
public class StartViewState extends MvpViewState<StartView> implements StartView {
}
