/*
 * Declares the calls the account form's presenter makes. Some fill in fields: the account,
 * transport, DND, avatar, caller ID and the numbers to pick from. Others open the delete,
 * transport, DND, avatar and info dialogs or the popup menu. BaseView adds the error, empty-state
 * and loading calls.
 */
package profileview;

import app.call.CallerId;
import app.ui.base.BaseView;

import com.gartador.sip.data.profile.AccountDndState;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.data.profile.TransportMode;

import java.util.List;

import model.CallerIdOption;

/**
 * The account form: credentials, transport, DND, picture, caller ID and call forwarding.
 */
public interface ProfileCreateView extends BaseView {
    void setAccount(AccountRecord account);

    void setLoaded(boolean loading);

    void setSelectedNumber(String selectedCallerId);

    void showNoNumbers();

    void showNoCallerId();

    void clearAvatar();

    void showAvatarDialog();

    void showPopupMenu();

    void showDeleteDialog();

    void showTransportModeDialog();

    void showDndDialog();

    /**
     * Passes the options together with the one to preselect, so the view can mark it while filling
     * the list.
     */
    void setNumbers(List<CallerIdOption> callerIds, String selectedCallerId);

    void showInfoDialog();

    void setTransportMode(TransportMode transport);

    void setDnd(AccountDndState dnd);

    void showAvatar(String icon);

    void showCallerId(CallerId callerId);
}
