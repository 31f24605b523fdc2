package integrationview;

import moxy.MvpView;

/**
 * The start integration screen's view: its list and the state of the four integration toggles.
 */
public interface BackPressHandler extends MvpView {
    void setupViews();

    void showIntegrations(boolean enablePush, boolean enableCalls, boolean enableContacts, boolean enableRecording, boolean callsAvailable);
}
