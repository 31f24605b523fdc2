// Stand-in for pjsua2 (native SIP stack): parameters of Endpoint.handleIpChange (defaults only).
package org.pjsip.pjsua2;

public class IpChangeParam {
    public IpChangeParam() {
    }
}
