/*
 * Runs a synchronous POST and wraps the outcome in an ApiResponse that remembers which reply class
 * to decode into.
 */
package api;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class TypedApiCall {
    public final Class clazz;
    public final OkHttpClient httpClient;
    public final RequestBody requestBody;
    public final String url;

    public TypedApiCall(OkHttpClient httpClient, String url, RequestBody requestBody, Class clazz) {
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        this.httpClient = httpClient;
        this.url = url;
        this.requestBody = requestBody;
        this.clazz = clazz;
    }

    /**
     * Can throw IOException both from the network call and from reading the body.
     */
    public final ApiResponse execute() throws java.io.IOException {
        Response response = this.httpClient.newCall(
                new Request.Builder().url(this.url).post(this.requestBody).build()
        ).execute();
        ResponseBody body = response.body();
        // string() reads the whole body into memory and closes it. A missing body becomes null
        // text, which ApiResponse treats as having no reply.
        return new ApiResponse(body != null ? body.string() : null, response.isSuccessful(), response.code(), this.clazz);
    }
}
