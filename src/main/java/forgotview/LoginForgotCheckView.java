package forgotview;

import app.ui.base.BaseView;

/**
 * The recovery code form.
 */
public interface LoginForgotCheckView extends BaseView {
    void setContentVisible(boolean visible);
}
