/*
 * Moxy view calls that DtmfViewState records and forwards to attached views.
 */
package dtmf;

import moxy.MvpView;

public interface DtmfView extends MvpView {

    void updateDtmfDigits(String inputDigits);

    void showDisplayNameNumber(String displayName, String number, String subLabel);

    void initView();
}
