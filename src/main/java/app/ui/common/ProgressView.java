package app.ui.common;

import moxy.MvpView;

/**
 * Marks a Moxy view that shows a loading indicator; the indicator command itself is
 * BaseView.setLoadingVisible.
 */
public interface ProgressView extends MvpView {
}
