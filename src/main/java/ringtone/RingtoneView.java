package ringtone;

import moxy.MvpView;

/**
 * A settings host screen: it only holds its content page, so its presenter sends it nothing.
 */
public interface RingtoneView extends MvpView {
}
