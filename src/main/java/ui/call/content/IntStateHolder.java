/*
 * Seeds the flow with value as it is when first accessed.
 */
package ui.call.content;

public final class IntStateHolder extends FlowStateHolder {
    public int value;

    @Override
    public Integer getInitialState() {
        return Integer.valueOf(this.value);
    }
}
