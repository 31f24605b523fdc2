package api;

import Fc.B_2;
import Fc.D_2;
import Fc.E_2;
import Fc.F_2;

import ac.p_2;

/**
 * Same request as TypedApiCall, but returns the unparsed response. Callers handle status and body
 * themselves.
 */
public final class RawApiCall {
    public final B_2 httpClient;
    public final E_2 requestBody;
    public final String url;

    public RawApiCall(B_2 httpClient, String url, E_2 requestBody) {
        p_2.f(httpClient, "httpClient");
        p_2.f(url, "url");
        p_2.f(requestBody, "requestBody");
        this.httpClient = httpClient;
        this.url = url;
        this.requestBody = requestBody;
    }

    public final F_2 execute() {
        return this.httpClient.s(
                new D_2.a_2().o(this.url).l(this.requestBody).a()
        ).e();
    }
}
