/*
 * Contract the presenter drives for the member-management screen: fill the list with edit rights
 * and selection, toggle edit mode and loading, retitle from a count, and ask to confirm deletes.
 */
package app.members.mvp;

import app.ui.base.BaseView;

import java.util.List;
import java.util.Set;

public interface ManageMembersView extends BaseView {
    void loadMembers(List members,
                     boolean allowEdit,
                     Set selectedItems,
                     long groupId, boolean isPrivate);

    void initUi();

    void setEditMode(boolean editMode);

    void showLoading(boolean isVisible);

    void updateTitle(int membersCount, boolean isPrivate);

    void  showDeleteConfirmation(int count);
}
