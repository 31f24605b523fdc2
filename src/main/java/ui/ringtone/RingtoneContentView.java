/*
 * Calls the ringtone screen accepts: show the current ringtone, list direct numbers paired with
 * text, prompt for reset, open a ringtone picker and set up for a ringtone type.
 */
package ui.ringtone;

import app.ui.base.BaseView;

import java.util.List;

import com.gartador.sip.network.dto.DirectNumber;

import kotlin.Pair;

public interface RingtoneContentView extends BaseView {
    void updateRingtone(String ringtoneName, boolean enabled);

    void updateDirectNumbers(List<Pair<DirectNumber, String>> numbers);

    void showResetDialog();

    void runRingtoneChooser(String ringtoneUri);

    void initView(String ringtoneType);
}
