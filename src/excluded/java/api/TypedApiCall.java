package api;

import Fc.B_2;
import Fc.D_2;
import Fc.E_2;
import Fc.F_2;
import Fc.G_2;

import ac.p_2;

/**
 * Builds a request from url and requestBody, runs it, and wraps the result so it can be parsed as
 * clazz.
 */
public final class TypedApiCall {
    public final Class clazz;
    public final B_2 httpClient;
    public final E_2 requestBody;
    public final String url;

    public TypedApiCall(B_2 httpClient, String url, E_2 requestBody, Class clazz) {
        p_2.f(httpClient, "httpClient");
        p_2.f(url, "url");
        p_2.f(requestBody, "requestBody");
        p_2.f(clazz, "clazz");
        this.httpClient = httpClient;
        this.url = url;
        this.requestBody = requestBody;
        this.clazz = clazz;
    }

    public final ApiResponse execute() {
        F_2 response = this.httpClient.s(
                new D_2.a_2().o(this.url).l(this.requestBody).a()
        ).e();
        G_2 body = response.g();
        // A missing body is passed on as null; ApiResponse then treats it as having no reply.
        return new ApiResponse(body != null ? body.t() : null, response.N(), response.t(), this.clazz);
    }
}
