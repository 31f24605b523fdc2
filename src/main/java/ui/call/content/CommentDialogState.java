/*
 * Immutable value holding whether the comment dialog is visible and its comment text, with
 * equality and hashing over both fields. copy builds a new instance, copy$default keeps the fields
 * selected by a mask, and the masked constructor fills in defaults of hidden and empty text.
 */
package ui.call.content;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommentDialogState {
    public final String commentText;
    public final boolean visible;

    // Bits of mask mark the arguments that keep the current value.
    public static CommentDialogState copy$default(CommentDialogState state, boolean visible, String commentText, int mask, Object marker) {
        // For example, mask 2 with visible = true yields a visible copy that keeps the old text,
        // and mask 3 yields a copy equal to the original.
        return state.copy((mask & 1) != 0 ? state.visible : visible, (mask & 2) != 0 ? state.commentText : commentText);
    }

    public final CommentDialogState copy(boolean visible, String commentText) {
        // Rejecting null here and in the constructor means commentText is never null, which
        // hashCode relies on when it calls commentText.hashCode().
        Intrinsics.checkNotNullParameter(commentText, "commentText");
        return new CommentDialogState(visible, commentText);
    }

    public final String getCommentText() {
        return this.commentText;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public String toString() {
        return "CommentDialogState(isVisible=" + this.visible + ", commentText=" + this.commentText + ")";
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(this.visible) * 31) + this.commentText.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentDialogState)) {
            return false;
        }
        CommentDialogState commentDialogState = (CommentDialogState) other;
        if (this.visible != commentDialogState.visible || !Intrinsics.areEqual(this.commentText, commentDialogState.commentText)) {
            return false;
        }
        return true;
    }

    public CommentDialogState(boolean visible, String commentText) {
        Intrinsics.checkNotNullParameter(commentText, "commentText");
        this.visible = visible;
        this.commentText = commentText;
    }

    public CommentDialogState(boolean visible, String commentText, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects hidden and bit 2 selects empty text. The defaults are applied before the
        // main constructor's null check, so a null text is accepted only when bit 2 is set.
        this((mask & 1) != 0 ? false : visible, (mask & 2) != 0 ? "" : commentText);
    }
}
