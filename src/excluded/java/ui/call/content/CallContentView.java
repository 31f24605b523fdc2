package ui.call.content;

import Zb.l_2;

import app.ui.base.BaseView;

/**
 * Every method here is recorded and replayed by CallContentViewState.
 */
public interface CallContentView extends BaseView {
    void initView();

    void showCommentDialog();

    void updateDuration(int duration);

    void updateState(l_2 state);
}
