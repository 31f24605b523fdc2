package home;

import moxy.MvpView;

/**
 * The home screen: the tab bar and pager, shown once the presenter has found an account.
 */
public interface SipHomeView extends MvpView {
    void setSelectedTab(int tabId);

    void onAccountsLoaded();

    void showHcmAvailable(boolean available);

    void onSearchModeChanged(boolean enabled);
}
