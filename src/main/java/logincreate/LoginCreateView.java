package logincreate;

import app.ui.base.BaseView;

/**
 * The number and password form; errors and the loading state come through BaseView.
 */
public interface LoginCreateView extends BaseView {
}
