/*
 * Moxy view contract extending BaseView with one call that toggles the initial view.
 */
package app.permission.mvp;

import app.ui.base.BaseView;

// Moxy
public interface PermissionView extends BaseView {

    void showInitView(boolean visibility);
}
