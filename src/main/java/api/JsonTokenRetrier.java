/*
 * Runs the same token-refresh loop as BinaryTokenRetrier, but for calls that produce an
 * ApiResponse, and returns the decoded reply object. A 403 leads to a refresh only when the HTTP
 * response itself is successful, because the check goes through getStatusCode. That covers a
 * successful response whose body reports 403, while an HTTP-level 403 goes to throwIfError
 * instead. callWithToken and refreshAndCall call each other in turn, limited by retryCount
 * reaching 3 in refreshAndCall.
 */
package api;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.reply.BaseReply;
import com.gartador.sip.network.reply.GetTokenReply;

public final class JsonTokenRetrier {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    public final SessionProvider tokenRequest;
    public int retryCount;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public JsonTokenRetrier(SessionProvider tokenRequest) {
        Intrinsics.checkNotNullParameter(tokenRequest, "tokenRequest");
        this.tokenRequest = tokenRequest;
    }

    /**
     * Bridge for default arguments: bit 2 in mask drops the token argument, so the stored token is
     * used.
     */
    public static BaseReply callWithToken$default(JsonTokenRetrier retrier, Function1 callF, String token, int mask, Object marker) throws ApiError {
        if ((mask & 2) != 0) {
            token = null;
        }
        return retrier.callWithToken(callF, token);
    }

    public final BaseReply callWithToken(Function1 callF, String cachedToken) throws ApiError {
        String token;
        Intrinsics.checkNotNullParameter(callF, "callF");
        this.retryCount++;
        String storedToken = this.tokenRequest.getToken();
        if (cachedToken == null) {
            token = storedToken;
        } else {
            token = cachedToken;
        }
        try {
            if (token == null) {
                return refreshAndCall(callF, this.tokenRequest);
            }
            ApiResponse response = ((TypedApiCall) callF.invoke(token)).execute();
            if (response.isSuccessful() && response.getStatusCode() == 200) {
                // getSafeReply decodes into the call's reply class, or makes a default instance
                // for a blank body. A null result makes checkNotNull throw, and the catch below
                // turns that into code -1.
                BaseReply reply = response.getSafeReply();
                Intrinsics.checkNotNull(reply);
                return reply;
            } else if (response.isSuccessful() && response.getStatusCode() == 403) {
                return refreshAndCall(callF, this.tokenRequest);
            } else {
                throwIfError(response.getReply());
                throw new ApiError(-1, "unknown api error", null, 4, null);
            }
        } catch (Exception e) {
            if (e instanceof ApiError) {
                throw (ApiError) e;
            }
            throw new ApiError(-1, "unknown api error", e);
        }
    }

    public final BaseReply refreshAndCall(Function1 callF, SessionProvider tokenRequest) throws ApiError, java.io.IOException {
        ApiResponse response = tokenRequest.createTokenCall().execute();
        // Example: the stored token gets status 403 three times in a row. The third refreshAndCall
        // sees retryCount 3 and reports the token call's own reply as an ApiError.
        if (response.isSuccessful() && response.getStatusCode() == 200 && this.retryCount < 3) {
            BaseReply reply = response.getSafeReply();
            Intrinsics.checkNotNull(reply);
            String newToken = ((GetTokenReply) reply).getToken();
            tokenRequest.setToken(newToken);
            return callWithToken(callF, newToken);
        }
        throwIfError(response.getReply());
        throw new ApiError(-1, "unknown api error", null, 4, null);
    }

    /**
     * Never returns normally: a parsed reply becomes an ApiError with its status and message, and
     * a null reply becomes code -1.
     */
    public final void throwIfError(BaseReply serverError) throws ApiError {
        if (serverError != null) {
            throw new ApiError(serverError.getStatus(), serverError.getMessage(), null, 4, null);
        }
        throw new ApiError(-1, "unknown api error", null, 4, null);
    }
}
