package conncontent;

import moxy.MvpView;

/**
 * The connection settings page: a level slider and a switch.
 */
public interface ConnView extends MvpView {
    void setupViews();

    void showFirstValue(int value);

    void showFlag(boolean value);
}
