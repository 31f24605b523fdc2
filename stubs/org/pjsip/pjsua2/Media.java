// Stand-in for pjsua2 (native SIP stack): an opaque media port in the conference bridge.
package org.pjsip.pjsua2;

public class Media {
    int port;

    Media(int port) { this.port = port; }
}
