package chatpickerview;

import app.chat.model.ChatMapper;
import app.ui.base.BaseView;

import java.util.List;
import java.util.Set;

/**
 * The forward-to-chat picker: the other chats, filtered by the search text, with the chosen ones
 * marked; the forward button shows once one is chosen.
 */
public interface CrmChatPickerView extends BaseView {
    void initView();

    void showLoading(boolean visible);

    void setSearchText(String searchText);

    void showSelectedCount(int count);

    void setForwardEnabled(boolean enabled);

    void showChats(List<ChatMapper> chats, String searchText, Set<String> selectedIds);
}
