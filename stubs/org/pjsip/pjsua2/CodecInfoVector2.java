// Stand-in for pjsua2 (native SIP stack): a list of codecs.
package org.pjsip.pjsua2;

public class CodecInfoVector2 extends java.util.ArrayList<CodecInfo> {
}
