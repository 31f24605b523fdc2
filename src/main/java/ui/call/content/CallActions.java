package ui.call.content;

/**
 * Every method returns nothing, so any outcome has to reach the UI through state.
 */
public interface CallActions {
    void clearComment();

    void onCancelClick();

    void onDismiss();

    void onHide();

    void onPause();

    void onReset();

    void onResume();

    void onRetry();

    void onSendClick();

    void onShow();

    void onSubmit();

    void setCommentText(String text);

    void setConfirmEnabled(boolean enabled);

    void setEditable(boolean editable);

    void setLoading(boolean loading);

    void setVisible(boolean visible);
}
