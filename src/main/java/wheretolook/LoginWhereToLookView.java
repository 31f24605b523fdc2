package wheretolook;

import moxy.MvpView;

/**
 * Help page: where the number and password are found.
 */
public interface LoginWhereToLookView extends MvpView {
    void setupViews();
}
