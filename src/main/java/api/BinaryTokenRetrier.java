/*
 * Runs a raw POST that needs a session token and returns its response body. It gets a new token
 * when none is known or when the server answers 403. callWithToken uses the passed token or the
 * one stored in SessionProvider. refreshAndCall fetches a new token, stores it and calls
 * callWithToken again, so the two methods call each other in turn. retryCount goes up on each
 * entry to callWithToken, and refreshAndCall stops refreshing once it reaches 3, which limits this
 * recursion for each instance.
 */
package api;

import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.reply.BaseReply;
import com.gartador.sip.network.reply.GetTokenReply;

public final class BinaryTokenRetrier {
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

    public BinaryTokenRetrier(SessionProvider tokenRequest) {
        Intrinsics.checkNotNullParameter(tokenRequest, "tokenRequest");
        this.tokenRequest = tokenRequest;
    }

    /**
     * Bridge for default arguments: bit 2 in mask drops the token argument, so callWithToken uses
     * the stored token.
     */
    public static ResponseBody callWithToken$default(BinaryTokenRetrier retrier, Function1 callF, String token, int mask, Object marker) throws ApiError {
        if ((mask & 2) != 0) {
            token = null;
        }
        return retrier.callWithToken(callF, token);
    }

    public final ResponseBody callWithToken(Function1 callF, String cachedToken) throws ApiError {
        ResponseBody responseBody;
        Intrinsics.checkNotNullParameter(callF, "callF");
        // Example with a stored token that keeps getting 403: count 1, refresh, count 2, refresh
        // (2 < 3), count 3. The next refresh sees 3 and throws.
        this.retryCount++;
        String storedToken = this.tokenRequest.getToken();
        if (cachedToken == null) {
            cachedToken = storedToken;
        }
        try {
            if (cachedToken == null) {
                return refreshAndCall(callF, this.tokenRequest);
            }
            Response response = ((RawApiCall) callF.invoke(cachedToken)).execute();
            // Success needs both the 2xx flag and a code of exactly 200. The open body is handed
            // to the caller, who must close it.
            if (response.isSuccessful() && response.code() == 200) {
                ResponseBody body = response.body();
                if (body != null) {
                    responseBody = body;
                } else {
                    throw new ApiError(-1, "Empty response body", null, 4, null);
                }
            } else if (response.code() == 403) {
                // The rejected response is closed before the retry, since only the body of a 200
                // is handed back.
                response.close();
                return refreshAndCall(callF, this.tokenRequest);
            } else {
                response.close();
                throw new ApiError(response.code(), "Binary API error: " + response.code(), null, 4, null);
            }
        } catch (Exception e) {
            if (e instanceof ApiError) {
                throw (ApiError) e;
            }
            throw new ApiError(-1, "unknown api error", e);
        }
        return responseBody;
    }

    public final ResponseBody refreshAndCall(Function1 callF, SessionProvider tokenRequest) throws ApiError, java.io.IOException {
        ApiResponse response = tokenRequest.createTokenCall().execute();
        // When the token call fails or the limit is reached, the status and message in the parsed
        // body become the error, if the body could be parsed.
        if (response.isSuccessful() && response.getStatusCode() == 200 && this.retryCount < 3) {
            BaseReply reply = response.getSafeReply();
            Intrinsics.checkNotNull(reply);
            String newToken = ((GetTokenReply) reply).getToken();
            tokenRequest.setToken(newToken);
            return callWithToken(callF, newToken);
        }
        BaseReply errorReply = response.getReply();
        if (errorReply != null) {
            throw new ApiError(errorReply.getStatus(), errorReply.getMessage(), null, 4, null);
        }
        throw new ApiError(-1, "unknown api error", null, 4, null);
    }
}
