package startpermissions;

import moxy.MvpView;

/**
 * The start permissions screen: its rows, their switches and the permission request.
 */
public interface StartPermissionsView extends MvpView {
    void setupViews();

    void showPermissions(boolean isRecordGranted, boolean isNotificationsGranted, boolean storageVisible, boolean notificationsVisible);

    void requestPermissions(boolean microphone, boolean notifications);
}
