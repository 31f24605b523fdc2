package lookqr;

import moxy.MvpView;

/**
 * Help page: where the login QR code is found.
 */
public interface LoginLookQrView extends MvpView {
    void setupViews();
}
