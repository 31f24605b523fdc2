package api.request;

import Lb.K_2;

public final class SupportRequest extends SignedParamsRequest {

    public SupportRequest(
        final String number,
        final String token,
        final String customerId,
        final String content
    ) {
        // Unlike its siblings, this passes c_id and content through the three-argument superclass
        // constructor.
        super(number, token, K_2.j(
            Kb.u_2.a("c_id", customerId),
            Kb.u_2.a("content", content)
        ));
    }
}
