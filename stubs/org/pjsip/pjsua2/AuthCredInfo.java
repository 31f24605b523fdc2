// Stand-in for pjsua2 (native SIP stack): one digest credential of an account; recorded only.
package org.pjsip.pjsua2;

public class AuthCredInfo {
    final String scheme, realm, username, data;
    final int dataType;

    public AuthCredInfo(String scheme, String realm, String username, int dataType, String data) {
        this.scheme = scheme; this.realm = realm; this.username = username; this.dataType = dataType; this.data = data;
    }
}
