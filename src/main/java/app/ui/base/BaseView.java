/*
 * Moxy view contract for showing errors, an empty state and loading.
 */
package app.ui.base;

import moxy.MvpView;

public interface BaseView extends MvpView {
    void showError(String errorMessage);

    void showEmptyState();

    void setLoadingVisible(boolean visible);
}
