package welcomeview;

import moxy.MvpView;

/**
 * The login welcome screen: privacy link, help and log-in buttons.
 */
public interface LoginWelcomeView extends MvpView {
    void setupViews();
}
