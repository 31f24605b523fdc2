/*
 * View contract for the player dialog; its calls are recorded and replayed by
 * PlayerDialogViewState.
 */
package app.player.view;

import app.ui.base.BaseView;

public interface PlayerView extends BaseView {
    void initView(long sound, String file, boolean start, long position);

    void updatePlayPause(boolean start);

    void updatePosition(long duration);

    void updateReplayForward(long replay, long forward);

    void dismiss();

}
