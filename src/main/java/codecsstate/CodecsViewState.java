/*
 * Moxy view state of the host view, which declares no commands.
 */
package codecsstate;

import moxy.viewstate.MvpViewState;

public class CodecsViewState extends MvpViewState<CodecsView> implements CodecsView {
}
