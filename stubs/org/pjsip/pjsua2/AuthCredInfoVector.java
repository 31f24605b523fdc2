// Stand-in for pjsua2 (native SIP stack): a list of credentials.
package org.pjsip.pjsua2;

public class AuthCredInfoVector extends java.util.ArrayList<AuthCredInfo> {
}
