// Stand-in for pjsua2 (native SIP stack): a list of call media infos.
package org.pjsip.pjsua2;

public class CallMediaInfoVector extends java.util.ArrayList<CallMediaInfo> {
}
