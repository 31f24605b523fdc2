package loginforgot;

import app.ui.base.BaseView;

/**
 * The password recovery form: the phone number the code goes to.
 */
public interface LoginForgotView extends BaseView {
    void setFormVisible(boolean isVisible);
}
