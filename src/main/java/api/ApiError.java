/*
 * An exception that carries a numeric code, a text and an optional cause, with equality based on
 * those three fields. The text is also passed to Exception, so getMessage returns it.
 */
package api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiError extends Exception {
    public final int code;
    public final String comment;
    public final Exception parent;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiError)) {
            return false;
        }
        ApiError apiError = (ApiError) obj;
        if (this.code != apiError.code || !Intrinsics.areEqual(this.comment, apiError.comment) || !Intrinsics.areEqual(this.parent, apiError.parent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines code, comment and parent with the multiplier 31, counting null as 0. For
        // example, code 403 with a null comment and a null parent gives (403*31+0)*31+0 = 387283.
        int result = this.code * 31;
        String comment = this.comment;
        int parentHash = 0;
        int hashCode = (result + (comment == null ? 0 : comment.hashCode())) * 31;
        Exception parent = this.parent;
        if (parent != null) {
            parentHash = parent.hashCode();
        }
        return hashCode + parentHash;
    }

    @Override
    public String toString() {
        return "ApiError(code=" + this.code + ", comment=" + this.comment + ", parent=" + this.parent + ")";
    }

    public ApiError(int code, String comment, Exception parent) {
        super(comment);
        this.code = code;
        this.comment = comment;
        this.parent = parent;
    }

    /**
     * Constructor for default arguments: bit 4 in mask forces the cause to null. Callers pass
     * (code, text, null, 4, null) to build an error with no cause.
     */
    public ApiError(int code, String comment, Exception parent, int mask, DefaultConstructorMarker marker) {
        this(code, comment, (mask & 4) != 0 ? null : parent);
    }

    public final int getCode() {
        return this.code;
    }

    public final String getComment() {
        return this.comment;
    }
}
