// Stand-in for pjsua2 (native SIP stack): a list of strings (proxies, STUN servers).
package org.pjsip.pjsua2;

public class StringVector extends java.util.ArrayList<String> {
    public StringVector() {
    }

    public StringVector(String[] values) {
        super(java.util.Arrays.asList(values));
    }
}
