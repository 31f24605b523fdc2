package callforward;

import app.ui.base.BaseView;

import app.call.CallerId;

/**
 * Интерфейс управления экраном переадресации
 */
public interface ProfileCallForwardView extends BaseView {

    /**
     * Replayed through the view state whenever a view is reattached.
     */
    void initViews();

    /**
     * Обновить данные о переадресации
     * @param callerId информация
     */
    void updateInfo(CallerId callerId);

    /**
     * Отобразить диалоговое окно переадресации
     */
    void showCallForwardingDialog();
}
