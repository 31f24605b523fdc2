// Stand-in for pjsua2 (native SIP stack): TLS settings of a transport; recorded only (no TLS is done).
package org.pjsip.pjsua2;

public class TlsConfig {
    boolean requireClientCert, verifyServer, verifyClient;

    public void setRequireClientCert(boolean value) { this.requireClientCert = value; }
    public void setVerifyServer(boolean value) { this.verifyServer = value; }
    public void setVerifyClient(boolean value) { this.verifyClient = value; }
}
