// Stand-in for pjsua2 (native SIP stack): a list of tones.
package org.pjsip.pjsua2;

public class ToneDescVector extends java.util.ArrayList<ToneDesc> {
}
