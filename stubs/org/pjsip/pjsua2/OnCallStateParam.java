// Stand-in for pjsua2 (native SIP stack): argument of Call.onCallState (read the state with Call.getInfo).
package org.pjsip.pjsua2;

public class OnCallStateParam {
}
