package com.gartador.pjsip;

public abstract class GartadorPjsip {

    static {
        // Runs once when the class initializes, before any native method such as setDns can be
        // called.
        System.loadLibrary("native-lib");
    }

    /**
     * A native method that is implemented by the 'native-lib' native library.
     */
    public static native void setDns(String[] server);

}
