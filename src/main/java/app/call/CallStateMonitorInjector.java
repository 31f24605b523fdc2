/*
 * Sets CallStateMonitor's phoneClient field to the given SipServiceClient from outside the class.
 */
package app.call;

import com.gartador.sip.core.service.SipServiceClient;

public abstract class CallStateMonitorInjector {
    public static void injectPhoneClient(CallStateMonitor instance, SipServiceClient p){instance.phoneClient                 = p;}
}
