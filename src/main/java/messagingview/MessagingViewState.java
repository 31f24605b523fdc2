package messagingview;

import moxy.viewstate.MvpViewState;

import navigation.MessagingView;

/**
 * View state of the messaging container, which has no commands to replay.
 */
public class MessagingViewState extends MvpViewState<MessagingView> implements MessagingView {
}
