package api;

import Fc.F_2;
import Fc.G_2;

import Zb.l_2;

import ac.h_2;
import ac.p_2;

import com.gartador.sip.network.reply.BaseReply;
import com.gartador.sip.network.reply.GetTokenReply;

/**
 * Same token-retry scheme as JsonTokenRetrier, but returns the raw response body and reads only
 * HTTP statuses.
 */
public final class BinaryTokenRetrier {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    public final SessionProvider tokenRequest;
    public int retryCount;

    public static final class Companion {
        public Companion() {
        }

        public Companion(h_2 marker) {
            this();
        }
    }

    public BinaryTokenRetrier(SessionProvider tokenRequest) {
        p_2.f(tokenRequest, "tokenRequest");
        this.tokenRequest = tokenRequest;
    }

    public static G_2 callWithToken$default(BinaryTokenRetrier retrier, l_2 callF, String token, int mask, Object marker) throws ApiError {
        // Bit 2 of mask drops the token, so the stored token is used.
        if ((mask & 2) != 0) {
            token = null;
        }
        return retrier.callWithToken(callF, token);
    }

    public final G_2 callWithToken(l_2 callF, String cachedToken) throws ApiError {
        G_2 responseBody;
        p_2.f(callF, "callF");
        // Counts attempts over this instance's whole life. Nothing here resets it.
        this.retryCount++;
        String storedToken = this.tokenRequest.getToken();
        if (cachedToken == null) {
            cachedToken = storedToken;
        }
        try {
            if (cachedToken == null) {
                return refreshAndCall(callF, this.tokenRequest);
            }
            F_2 response = ((RawApiCall) callF.c(cachedToken)).execute();
            // No body is parsed here, so only the HTTP success flag and code decide.
            if (response.N() && response.t() == 200) {
                G_2 body = response.g();
                if (body != null) {
                    responseBody = body;
                } else {
                    // A 200 with no body counts as an error with code -1.
                    throw new ApiError(-1, "Empty response body", null, 4, null);
                }
            } else if (response.t() == 403) {
                return refreshAndCall(callF, this.tokenRequest);
            } else {
                // Any other status becomes an ApiError carrying the HTTP code.
                throw new ApiError(response.t(), "Binary API error: " + response.t(), null, 4, null);
            }
        } catch (Exception e) {
            // ApiErrors thrown above pass through; other exceptions become -1 with the cause kept.
            if (e instanceof ApiError) {
                throw e;
            }
            throw new ApiError(-1, "unknown api error", e);
        }
        return responseBody;
    }

    public final G_2 refreshAndCall(l_2 callF, SessionProvider tokenRequest) throws ApiError {
        ApiResponse response = tokenRequest.createTokenCall().execute();
        // As in JsonTokenRetrier, a fresh instance allows two refreshes, and the third attempt
        // throws.
        if (response.isSuccessful() && response.getStatusCode() == 200 && this.retryCount < 3) {
            BaseReply reply = response.getSafeReply();
            p_2.c(reply);
            String newToken = ((GetTokenReply) reply).getToken();
            tokenRequest.setToken(newToken);
            return callWithToken(callF, newToken);
        }
        // A failed token call reports the server's status and message when they parse.
        BaseReply errorReply = response.getReply();
        if (errorReply != null) {
            throw new ApiError(errorReply.getStatus(), errorReply.getMessage(), null, 4, null);
        }
        throw new ApiError(-1, "unknown api error", null, 4, null);
    }
}
