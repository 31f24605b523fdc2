package tracing;

import android.os.Trace;

/** Marks a named section in the system trace. */
public final class Tracer {
    private Tracer() {
    }

    public static void begin(String name) {
        Trace.beginSection(name);
    }

    public static void end() {
        Trace.endSection();
    }
}
