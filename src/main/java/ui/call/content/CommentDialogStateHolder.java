/*
 * Supplies the comment dialog state; mask 3 replaces both arguments, so it starts hidden with
 * empty text.
 */
package ui.call.content;

public final class CommentDialogStateHolder extends FlowStateHolder {
    public final CommentDialogState initialState = new CommentDialogState(false, null, 3, null);

    @Override
    public CommentDialogState getInitialState() {
        return this.initialState;
    }
}
