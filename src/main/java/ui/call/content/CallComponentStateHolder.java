package ui.call.content;

/**
 * Holds the call screen state that CallComponent collects; starts from the all-default state.
 */
public final class CallComponentStateHolder extends FlowStateHolder {
    public final CallComponentState initialState = new CallComponentState(0, false, null, null, null, null, null, false, false, false, false, false, null, null, false, false, false, false, false, false, null, 2097151, null);

    @Override
    public CallComponentState getInitialState() {
        return this.initialState;
    }
}
