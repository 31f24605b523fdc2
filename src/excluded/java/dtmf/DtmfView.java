package dtmf;

import app.ui.base.BaseView;

public interface DtmfView extends BaseView {

    void updateDtmfDigits(String inputDigits);

    /**
     * The subLabel value arrives here from the label field of the view-state command.
     */
    void showDisplayNameNumber(String displayName, String number, String subLabel);

    void initView();
}
