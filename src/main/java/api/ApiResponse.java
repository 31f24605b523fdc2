/*
 * Holds the raw body text, success flag, HTTP code and target reply class of one HTTP exchange,
 * and turns the body into reply objects only when asked. There are two views. The parsed reply
 * always decodes into the base reply type. The fallback reply decodes into clazz, or, when the
 * body is null or blank, is an instance made by clazz's no-argument constructor. getStatusCode
 * prefers the status inside the parsed body over the HTTP code. Equality and hashing use only the
 * four constructor fields, not the lazy replies.
 */
package api;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.gartador.sip.network.reply.BaseReply;

import kotlin.text.StringsKt;

public final class ApiResponse {
    public final String body;
    public final Class clazz;
    public final int code;
    public final Lazy fallbackReply$delegate;
    public final boolean isSuccessful;
    public final Lazy parsedReply$delegate;

    public ApiResponse(String body, boolean isSuccessful, int code, Class clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        this.body = body;
        this.isSuccessful = isSuccessful;
        this.code = code;
        this.clazz = clazz;
        // No JSON is parsed until a getter asks for it, and each result is kept after it is first
        // computed successfully. A malformed body therefore fails in the getter that first
        // triggers parsing, not in the constructor.
        this.parsedReply$delegate = LazyKt.lazy(() -> parseBody(this));
        this.fallbackReply$delegate = LazyKt.lazy(() -> createFallbackReply(this));
    }

    public final BaseReply getFallbackReply() {
        return (BaseReply) this.fallbackReply$delegate.getValue();
    }

    public final BaseReply getParsedReply() {
        return (BaseReply) this.parsedReply$delegate.getValue();
    }

    public static final BaseReply parseBody(ApiResponse response) {
        // A null body gives a null reply, and getStatusCode then falls back to the HTTP code.
        if (response.body == null) {
            return null;
        }
        return (BaseReply) new Gson().fromJson(response.body, BaseReply.class);
    }

    public final boolean isSuccessful() {
        return this.isSuccessful;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiResponse)) {
            return false;
        }
        ApiResponse apiResponse = (ApiResponse) obj;
        if (!Intrinsics.areEqual(this.body, apiResponse.body) || this.isSuccessful != apiResponse.isSuccessful || this.code != apiResponse.code || !Intrinsics.areEqual(this.clazz, apiResponse.clazz)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String body = this.body;
        return this.clazz.hashCode() + ((this.code + ((Boolean.hashCode(this.isSuccessful) + ((body == null ? 0 : body.hashCode()) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "ApiResponse(body=" + this.body + ", isSuccessful=" + this.isSuccessful + ", code=" + this.code + ", clazz=" + this.clazz + ")";
    }

    /**
     * Example: an HTTP 200 whose body carries status 403 returns 403. This is what lets
     * JsonTokenRetrier see a 403 inside a successful response.
     */
    public final int getStatusCode() {
        BaseReply parsedReply = getParsedReply();
        if (parsedReply != null) {
            return parsedReply.getStatus();
        }
        return this.code;
    }

    public final BaseReply getReply() {
        return getParsedReply();
    }

    public final BaseReply getSafeReply() {
        return getFallbackReply();
    }

    public static final BaseReply createFallbackReply(ApiResponse response) {
        String body = response.body;
        if (body != null && !StringsKt.isBlank(body)) {
            return (BaseReply) new Gson().fromJson(response.body, response.clazz);
        }
        // Without a body, fall back to an instance built by the no-argument constructor, if any.
        try {
            return (BaseReply) response.clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
