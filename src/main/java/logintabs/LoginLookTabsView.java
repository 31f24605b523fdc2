package logintabs;

import moxy.MvpView;

/**
 * The help pages host: where to find the login, where to find the QR code.
 */
public interface LoginLookTabsView extends MvpView {
    void setupViews();
}
