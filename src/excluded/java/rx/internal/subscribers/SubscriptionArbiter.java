package rx.internal.subscribers;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Switches between upstream subscriptions while tracking the requested and produced amounts.
 */
public abstract class SubscriptionArbiter extends AtomicInteger implements ad.c_2 {

    /**
     * When true, a replaced upstream is cancelled; otherwise it is dropped without cancel.
     */
    public final boolean cancelOnReplace;

    public volatile boolean cancelled;
    public long requested;
    public boolean unbounded;

    public ad.c_2 subscription;

    public final AtomicReference<ad.c_2> nextSubscription;

    public final AtomicLong pendingRequests;

    public final AtomicLong pendingProduced;

    public SubscriptionArbiter(boolean cancelOnReplace) {
        this.cancelOnReplace = cancelOnReplace;
        this.nextSubscription = new AtomicReference<>();
        this.pendingRequests = new AtomicLong();
        this.pendingProduced = new AtomicLong();
    }

    /**
     * The integer counts missed drain calls; only the caller that moves it from 0 runs drainLoop.
     */
    public final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }

    public final void drainLoop() {
        int missed = 1;

        long requestAmount = 0L;
        ad.c_2 requestTarget = null;

        for (; ; ) {

            // Reading first skips the atomic write in the common empty case.
            ad.c_2 ns = nextSubscription.get();
            if (ns != null) {
                ns = nextSubscription.getAndSet(null);
            }

            long r = pendingRequests.get();
            if (r != 0L) {
                r = pendingRequests.getAndSet(0L);
            }

            long p = pendingProduced.get();
            if (p != 0L) {
                p = pendingProduced.getAndSet(0L);
            }

            ad.c_2 a = subscription;

            // After cancel, both the current and any waiting upstream are cancelled.
            if (cancelled) {
                if (a != null) {
                    a.cancel();
                    subscription = null;
                }
                if (ns != null) {
                    ns.cancel();
                }
            } else {
                long ra = requested;
                if (ra != Long.MAX_VALUE) {
                    long u = Bb.c_2.b(ra, r);

                    // Long.MAX_VALUE means unbounded and is never reduced; otherwise produced p is
                    // taken off and clamped at 0, e.g. 6 - 8 gives 0.
                    if (u != Long.MAX_VALUE) {
                        u -= p;
                        if (u < 0) {
                            Ab.e_2.n(u);
                            u = 0;
                        }
                    }
                    ra = u;
                    requested = u;
                }
                // A new upstream gets the whole outstanding amount ra; the current one gets only
                // the new requests r.
                if (ns != null) {
                    if (a != null && cancelOnReplace) {
                        a.cancel();
                    }
                    subscription = ns;
                    if (ra != 0L) {
                        requestAmount = Bb.c_2.b(requestAmount, ra);
                        requestTarget = ns;
                    }
                } else {
                    if (a != null && r != 0L) {
                        requestAmount = Bb.c_2.b(requestAmount, r);
                        requestTarget = a;
                    }
                }
            }

            // Takes off the handled misses and loops again if calls arrived meanwhile.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }

        // One request is made after the loop, to the last target chosen.
        if (requestAmount != 0L) {
            requestTarget.l(requestAmount);
        }
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;

            drain();
        }
    }

    public final void produced(long n) {
        // Once unbounded, produced amounts are no longer tracked.
        if (unbounded) {
            return;
        }

        // Fast path when no drain runs; otherwise n waits in pendingProduced for the drain owner.
        if (get() == 0 && compareAndSet(0, 1)) {
            long ra = requested;
            if (ra != Long.MAX_VALUE) {
                // e.g. requested 10 and n 4 leave 6; producing more than requested clamps to 0.
                long u = ra - n;
                if (u < 0) {
                    Ab.e_2.n(u);
                    u = 0;
                }
                ra = u;
                requested = u;
            }

            if (decrementAndGet() == 0) {
                return;
            }

            drainLoop();

            return;
        }

        Bb.c_2.a(pendingProduced, n);
        drain();
    }

    public final void setSubscription(ad.c_2 s) {
        // Once cancelled, every new upstream is cancelled at once.
        if (cancelled) {
            s.cancel();
            return;
        }

        ob.b_2.e(s, "s is null");

        if (get() == 0 && compareAndSet(0, 1)) {
            ad.c_2 a = subscription;
            if (a != null && cancelOnReplace) {
                a.cancel();
            }
            subscription = s;
            long r = requested;
            if (decrementAndGet() != 0) {
                drainLoop();
            }
            // Requests the amount read before leaving the serialized section.
            if (r != 0L) {
                s.l(r);
            }
            return;
        }
        // Slow path: s waits for the drain owner; an earlier waiting upstream that was never
        // installed is cancelled if cancelOnReplace.
        ad.c_2 a = nextSubscription.getAndSet(s);
        if (a != null && cancelOnReplace) {
            a.cancel();
        }
        drain();
    }

    @Override
    public final void l(long n) {
        if (Ab.e_2.q(n)) {
            if (unbounded) {
                return;
            }
            if (get() == 0 && compareAndSet(0, 1)) {
                long ra = requested;
                if (ra != Long.MAX_VALUE) {
                    ra = Bb.c_2.b(ra, n);
                    requested = ra;
                    // Reaching Long.MAX_VALUE turns off tracking; later l and produced calls
                    // return early.
                    if (ra == Long.MAX_VALUE) {
                        unbounded = true;
                    }
                }
                ad.c_2 a = subscription;

                if (decrementAndGet() != 0) {
                    drainLoop();
                }

                if (a != null) {
                    // Only n is forwarded, since the current upstream already has the earlier
                    // requests.
                    a.l(n);
                }

                return;
            }
            Bb.c_2.a(pendingRequests, n);

            drain();
        }
    }
}
