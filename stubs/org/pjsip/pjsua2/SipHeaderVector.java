// Stand-in for pjsua2 (native SIP stack): a list of SIP headers.
package org.pjsip.pjsua2;

public class SipHeaderVector extends java.util.ArrayList<SipHeader> {
}
