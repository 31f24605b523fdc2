/*
 * Lists the call-screen view commands beyond BaseView: setup, comment dialog, duration and state
 * updates.
 */
package ui.call.content;

import kotlin.jvm.functions.Function1;

import app.ui.base.BaseView;

public interface CallContentView extends BaseView {
    void initView();

    void showCommentDialog();

    void updateDuration(int duration);

    void updateState(Function1 state);
}
