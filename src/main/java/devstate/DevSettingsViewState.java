package devstate;

import moxy.viewstate.MvpViewState;

/**
 * View state of The developer settings screen's host, which has no commands to replay.
 */
public class DevSettingsViewState extends MvpViewState<DevSettingsView> implements DevSettingsView {
}
