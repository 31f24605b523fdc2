/*
 * Describes one POST of a fixed body to a fixed URL and runs it synchronously on the given OkHttp
 * client, returning the Response without reading it.
 */
package api;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class RawApiCall {
    public final OkHttpClient httpClient;
    public final RequestBody requestBody;
    public final String url;

    public RawApiCall(OkHttpClient httpClient, String url, RequestBody requestBody) {
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        this.httpClient = httpClient;
        this.url = url;
        this.requestBody = requestBody;
    }

    /**
     * Blocks the calling thread and builds a fresh Request each time, so it can be run more than
     * once. The caller owns the open Response; BinaryTokenRetrier closes it on failure and hands
     * the body on when the call succeeds.
     */
    public final Response execute() throws java.io.IOException {
        return this.httpClient.newCall(
                new Request.Builder().url(this.url).post(this.requestBody).build()
        ).execute();
    }
}
