package Ca;

import app.ui.base.BaseView;

import java.util.List;
import java.util.Set;

public interface CrmChatUserPickerView extends BaseView {

	/** Установить шапку экрана */
	public void updateTitle(String title, int i);

	public void initUi();

	/** Установить текст для поиска */
	public void setSearchText(String text);

	/** Отобразить/спрятать FAB */
	public void showFab(boolean b);

	/** Отобразить/спрятать лоадер */
	public void showLoading(boolean b);

	/** Показать список пользователей */
	public void loadUsers(List items, String q, Set set);
}
