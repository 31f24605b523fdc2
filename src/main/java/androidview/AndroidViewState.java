/*
 * Moxy view state for the settings host; it has no commands to replay.
 */
package androidview;

import moxy.viewstate.MvpViewState;

public class AndroidViewState extends MvpViewState<AndroidView> implements AndroidView {
}
