/*
 * Moxy view for developer settings: it shows the mock server URL and switch, the current API URL,
 * a restart warning, and initial setup.
 */
package ui.devsettings;

import moxy.MvpView;

public interface DevSettingsView extends MvpView {

    public void updateMockServerUrl(final String url);

    public void showRestartWarning();

    public void updateCurrentApiUrl(final String url);

    public void initView();

    public void updateMockServerEnabled(final boolean enabled);

}
