/*
 * Moxy view state for a ConnView without methods; it queues nothing.
 */
package connstate;

import moxy.viewstate.MvpViewState;

public class ConnViewState extends MvpViewState<ConnView> implements ConnView {
}
