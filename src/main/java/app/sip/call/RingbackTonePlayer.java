/*
 * Plays a repeating ringback tone into the pjsip audio playback device through one ToneGenerator,
 * held only between startRingback and stopRingback. The tone is a single 440 Hz frequency, 2000 ms
 * on and 4000 ms off, looped until stopped.
 */
package app.sip.call;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.ToneDesc;
import org.pjsip.pjsua2.ToneDescVector;
import org.pjsip.pjsua2.ToneGenerator;

public final class RingbackTonePlayer {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_TONES = 8;

    public final Endpoint endpoint;
    public ToneGenerator toneGenerator;

    public RingbackTonePlayer(final Endpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        this.endpoint = endpoint;
    }

    public final void startRingback() {
        // A non-null generator means a tone is already set up, so repeated starts do nothing.
        if (this.toneGenerator == null) {
            final ToneDesc toneDesc = new ToneDesc();
            final ToneDescVector toneDescVector = new ToneDescVector();
            this.toneGenerator = new ToneGenerator();
            // Both frequencies are equal, giving one pure tone rather than a two-frequency mix.
            toneDesc.setFreq1((short)440);
            toneDesc.setFreq2((short)440);
            toneDesc.setOn_msec((short)2000);
            toneDesc.setOff_msec((short)4000);
            toneDescVector.add(toneDesc);
            try {
                final ToneGenerator toneGenerator = this.toneGenerator;
                if (toneGenerator != null) {
                    // The native generator has to exist before play and startTransmit can use it.
                    toneGenerator.createToneGenerator();
                }
                final ToneGenerator toneGenerator2 = this.toneGenerator;
                if (toneGenerator2 != null) {
                    // The second argument loops the on/off pattern, so the tone repeats until
                    // stopped.
                    toneGenerator2.play(toneDescVector, true);
                }
                final ToneGenerator toneGenerator3 = this.toneGenerator;
                if (toneGenerator3 != null) {
                    // Connecting to the playback device's media is what makes the tone audible.
                    toneGenerator3.startTransmit(this.endpoint.audDevManager().getPlaybackDevMedia());
                }
            }
            catch (Exception e) {
                // On failure the generator stays assigned, so later starts are skipped until
                // stopRingback clears it.
                e.printStackTrace();
            }
        }
    }

    public final void stopRingback() {
        try {
            final ToneGenerator toneGenerator = this.toneGenerator;
            if (toneGenerator != null) {
                toneGenerator.stop();
            }
            final ToneGenerator toneGenerator2 = this.toneGenerator;
            if (toneGenerator2 != null) {
                // delete frees the native object; clearing the field afterwards lets the next
                // start build a fresh generator.
                toneGenerator2.delete();
            }
            this.toneGenerator = null;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static final class Companion {
        public Companion() {
        }


        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
