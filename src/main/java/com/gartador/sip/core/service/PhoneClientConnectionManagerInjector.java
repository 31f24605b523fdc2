package com.gartador.sip.core.service;

/**
 * Sets the injected fields of PhoneClientConnectionManager; the component calls these after building their values.
 */
public abstract class PhoneClientConnectionManagerInjector {
    public static void injectPhoneClient(PhoneClientConnectionManager target, SipServiceClient value) {
        target.phoneClient = value;
    }
}
