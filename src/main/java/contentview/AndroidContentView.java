package contentview;

import moxy.MvpView;

/**
 * The Android integration page: its switches and the recents sort, shown from the stored settings.
 */
public interface AndroidContentView extends MvpView {
    void showState(boolean isContacts, boolean isRecording, boolean isNotifications, int sort, boolean isBluetooth);
}
