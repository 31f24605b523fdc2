// Stand-in for pjsua2 (native SIP stack): one SIP header name and value.
package org.pjsip.pjsua2;

public class SipHeader {
    private String hName = "", hValue = "";

    public void setHName(String name) { this.hName = name; }
    public String getHName() { return hName; }
    public void setHValue(String value) { this.hValue = value; }
    public String getHValue() { return hValue; }
}
