// Stand-in for pjsua2 (native SIP stack): port (and range) for a SIP transport or an account's media.
package org.pjsip.pjsua2;

public class TransportConfig {
    long port, portRange;
    private final TlsConfig tlsConfig = new TlsConfig();

    public void setPort(long port) { this.port = port; }
    public long getPort() { return port; }
    public void setPortRange(long portRange) { this.portRange = portRange; }
    public TlsConfig getTlsConfig() { return tlsConfig; }
}
