// Stand-in for the app's JNI bridge to pjsua2 (native SIP stack): plain Java, it loads no native
// library; setDns only remembers the servers it is given (lastDns) instead of setting the resolver.
package com.gartador.pjsip;

public abstract class GartadorPjsip {

    static {
        // Runs once when the class initializes, before any native method such as setDns can be
        // called.
        // (stand-in: no native library is loaded)
    }

    /**
     * A native method that is implemented by the 'native-lib' native library.
     */
    public static void setDns(String[] server) {
        lastDns = server == null ? new String[0] : server.clone();
    }

    public static volatile String[] lastDns = new String[0];

}
