/*
 * Support message request. The customer id and content are handed to the superclass constructor as
 * a "c_id"/"content" map, instead of through an override of getParams.
 */
package api.request;

import kotlin.collections.MapsKt;

public final class SupportRequest extends SignedParamsRequest {

    public SupportRequest(
        final String number,
        final String token,
        final String customerId,
        final String content
    ) {
        super(number, token, MapsKt.mapOf(
            kotlin.TuplesKt.to("c_id", customerId),
            kotlin.TuplesKt.to("content", content)
        ));
    }
}
