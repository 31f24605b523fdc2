package navigation;

import moxy.MvpView;

/**
 * The messaging container's view; its presenter only navigates, so it takes no commands.
 */
public interface MessagingView extends MvpView {
}
