// Stand-in for pjsua2 (native SIP stack): argument of Call.onCallMediaState (read the media with Call.getInfo).
package org.pjsip.pjsua2;

public class OnCallMediaStateParam {
}
