/*
 * Request holding just the number and token; it overrides nothing from the superclass.
 */
package api.request;

public final class PingRequest extends SignedParamsRequest {

    public PingRequest(final String number, final String token) {
        super(number, token, null, 4, null);
    }
}
