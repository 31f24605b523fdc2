/*
 * Base holder that lazily creates a MutableStateFlow seeded from getInitialState and exposes it
 * read-only through getFlow. setValue writes into that same flow, so collectors of getFlow see
 * each change.
 */
package ui.call.content;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class FlowStateHolder {
    /**
     * Lazy, so getInitialState runs on first access, after subclass field initialisers have run.
     * An eager initialiser here would read those fields before they are set.
     */
    public final Lazy state = LazyKt.lazy(() -> state_delegate$lambda$0(this));
    public final Lazy flow = LazyKt.lazy(() -> flow_delegate$lambda$1(this));

    public static final StateFlow flow_delegate$lambda$1(FlowStateHolder flowStateHolder) {
        return FlowKt.asStateFlow(flowStateHolder.getState());
    }

    public final StateFlow getFlow() {
        return (StateFlow) this.flow.getValue();
    }

    public final MutableStateFlow getState() {
        return (MutableStateFlow) this.state.getValue();
    }

    // Value the state flow starts with.
    public abstract Object getInitialState();

    /**
     * A value equal to the current one causes no emission.
     */
    public final void setValue(Object value) {
        getState().setValue(value);
    }

    public static final MutableStateFlow state_delegate$lambda$0(FlowStateHolder flowStateHolder) {
        return StateFlowKt.MutableStateFlow(flowStateHolder.getInitialState());
    }
}
