/*
 * Static setter that stores the SIP service client in the connection manager's phoneClient field
 * without checks.
 */
package app.call2;

import com.gartador.sip.core.service.PhoneClientConnectionManager;
import com.gartador.sip.core.service.SipServiceClient;

public abstract class ServiceBinderInjector {

    public static void setServiceField(PhoneClientConnectionManager manager, SipServiceClient value) {
        manager.phoneClient = value;
    }

}
