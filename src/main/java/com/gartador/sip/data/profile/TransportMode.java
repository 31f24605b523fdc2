/*
 * Models a SIP transport choice as an integer code, with four shared instances: 0 auto, 1 UDP, 2
 * TCP and 3 TLS/SRTP. Instances compare and hash by code alone, so any new TransportMode(2) equals
 * tcp. toString gives each code its display name. names() builds those names in code order, so a
 * list index matches the code of the instance it names.
 */
package com.gartador.sip.data.profile;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class TransportMode {
    public static final Companion Companion = new Companion(null);
    public static final TransportMode auto = new TransportMode(0);
    public static final TransportMode udp = new TransportMode(1);
    public static final TransportMode tcp = new TransportMode(2);
    public static final TransportMode tlsSrtp = new TransportMode(3);
    /**
     * Any int is accepted; codes outside 0 to 3 still construct but display as AUTO.
     */
    public final int code;

    public TransportMode(int code) {
        this.code = code;
    }

    public static final TransportMode getAuto() {
        return auto;
    }

    public static final TransportMode getTcp() {
        return tcp;
    }

    public static final TransportMode getTlsSrtp() {
        return tlsSrtp;
    }

    public static final TransportMode getUdp() {
        return udp;
    }

    /** The transport names, in code order. */
    public static final java.util.ArrayList<String> names() {
        return Companion.getNames();
    }

    public final int getCode() {
        return this.code;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransportMode)) {
            return false;
        }
        return this.code == ((TransportMode) other).code;
    }

    public int hashCode() {
        // Returns the code itself, which keeps the hash consistent with equals comparing only the
        // code.
        return this.code;
    }

    public String toString() {
        // Unknown codes, for example 7 or -1, fall through every check and also print AUTO, so the
        // text alone cannot tell them from code 0.
        int i = this.code;
        if (i != 0) {
        } else {
            return "AUTO";
        }
        if (i != 1) {
        } else {
            return "UDP";
        }
        if (i != 2) {
        } else {
            return "TCP";
        }
        if (i != 3) {
            return "AUTO";
        }
        return "TLS/SRTP";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final TransportMode getAuto() {
            return TransportMode.getAuto();
        }

        public final TransportMode getTcp() {
            return TransportMode.getTcp();
        }

        public final TransportMode getTlsSrtp() {
            return TransportMode.getTlsSrtp();
        }

        public final TransportMode getUdp() {
            return TransportMode.getUdp();
        }

        public final ArrayList<String> getNames() {
            // Builds a fresh ArrayList on every call, so a caller may modify the result without
            // changing what later calls return. The order AUTO, UDP, TCP, TLS/SRTP puts tlsSrtp at
            // index 3, matching its code.
            return CollectionsKt.arrayListOf(TransportMode.Companion.getAuto().toString(), TransportMode.Companion.getUdp().toString(), TransportMode.Companion.getTcp().toString(), TransportMode.Companion.getTlsSrtp().toString());
        }
    }
}
