/*
 * ProfilesView declares no calls, so this view state records and replays nothing.
 */
package profiles;

import moxy.viewstate.MvpViewState;

public class ProfilesViewState extends MvpViewState<ProfilesView> implements ProfilesView {
}
