package devstate;

import moxy.MvpView;

/**
 * The developer settings screen's host view; its presenter only navigates, so it takes no commands.
 */
public interface DevSettingsView extends MvpView {
}
