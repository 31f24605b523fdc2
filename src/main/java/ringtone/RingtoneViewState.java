/*
 * Moxy view state for RingtoneView, which has no commands to queue or replay.
 */
package ringtone;

import moxy.viewstate.MvpViewState;

public class RingtoneViewState extends MvpViewState<RingtoneView> implements RingtoneView {
}
