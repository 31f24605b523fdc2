/*
 * Lets a downstream subscriber keep one steady request count while the upstream subscription is
 * swapped. The inherited int is a work-in-progress counter. request, produced and setSubscription
 * try a fast path that takes it from 0 to 1 and update fields directly. When contended, they store
 * their input in pendingRequests, pendingProduced or nextSubscription and bump the counter, and
 * the thread already inside drainLoop folds those in. requested tracks demand still owed,
 * saturating at Long.MAX_VALUE.
 */
package rx.internal.subscribers;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Switches between upstream subscriptions while tracking the requested and produced amounts.
 */
public abstract class SubscriptionArbiter extends AtomicInteger implements org.reactivestreams.Subscription {

    public final boolean cancelOnReplace;

    public volatile boolean cancelled;
    public long requested;
    public boolean unbounded;

    public org.reactivestreams.Subscription subscription;

    public final AtomicReference<org.reactivestreams.Subscription> nextSubscription;

    public final AtomicLong pendingRequests;

    public final AtomicLong pendingProduced;

    public SubscriptionArbiter(boolean cancelOnReplace) {
        this.cancelOnReplace = cancelOnReplace;
        this.nextSubscription = new AtomicReference<>();
        this.pendingRequests = new AtomicLong();
        this.pendingProduced = new AtomicLong();
    }

    public final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }

    /**
     * missed counts the signals seen; the loop repeats until addAndGet(-missed) reaches 0, so a
     * call arriving mid-pass causes another pass instead of being lost.
     */
    public final void drainLoop() {
        int missed = 1;

        long requestAmount = 0L;
        org.reactivestreams.Subscription requestTarget = null;

        for (; ; ) {

            // Reading with get first avoids a write when nothing is pending; getAndSet then takes
            // the value so it is consumed once.
            org.reactivestreams.Subscription ns = nextSubscription.get();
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

            org.reactivestreams.Subscription a = subscription;

            if (cancelled) {
                if (a != null) {
                    a.cancel();
                    subscription = null;
                }
                if (ns != null) {
                    ns.cancel();
                }
            } else {
                // Example: requested 5, new requests 3 and produced 2 give 5 + 3 - 2 = 6. Once
                // demand is Long.MAX_VALUE it is treated as unbounded and produced amounts are no
                // longer subtracted.
                long ra = requested;
                if (ra != Long.MAX_VALUE) {
                    long u = io.reactivex.rxjava3.internal.util.BackpressureHelper.addCap(ra, r);

                    if (u != Long.MAX_VALUE) {
                        u -= p;
                        if (u < 0) {
                            io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.reportMoreProduced(u);
                            u = 0;
                        }
                    }
                    ra = u;
                    requested = u;
                }
                // A new subscription is asked for the whole outstanding demand, while an unchanged
                // one only gets the newly added requests, since it was already asked for the rest.
                if (ns != null) {
                    if (a != null && cancelOnReplace) {
                        a.cancel();
                    }
                    subscription = ns;
                    if (ra != 0L) {
                        requestAmount = io.reactivex.rxjava3.internal.util.BackpressureHelper.addCap(requestAmount, ra);
                        requestTarget = ns;
                    }
                } else {
                    if (a != null && r != 0L) {
                        requestAmount = io.reactivex.rxjava3.internal.util.BackpressureHelper.addCap(requestAmount, r);
                        requestTarget = a;
                    }
                }
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }

        // The request is issued after the loop, once the counter is back at 0, so an upstream that
        // emits synchronously from request re-enters through the fast paths and not inside the
        // loop.
        if (requestAmount != 0L) {
            requestTarget.request(requestAmount);
        }
    }

    @Override
    public void cancel() {
        // The flag is set before draining so that the loop owner cancels both the current and any
        // parked subscription.
        if (!cancelled) {
            cancelled = true;

            drain();
        }
    }

    public final void produced(long n) {
        if (unbounded) {
            return;
        }

        // Fast path: no drain is running, so requested is reduced in place; if other calls arrived
        // meanwhile, the counter stays above zero after decrementAndGet and drainLoop handles
        // them.
        if (get() == 0 && compareAndSet(0, 1)) {
            long ra = requested;
            if (ra != Long.MAX_VALUE) {
                long u = ra - n;
                if (u < 0) {
                    io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.reportMoreProduced(u);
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

        io.reactivex.rxjava3.internal.util.BackpressureHelper.add(pendingProduced, n);
        drain();
    }

    public final void setSubscription(org.reactivestreams.Subscription s) {
        if (cancelled) {
            s.cancel();
            return;
        }

        java.util.Objects.requireNonNull(s, "s is null");

        if (get() == 0 && compareAndSet(0, 1)) {
            org.reactivestreams.Subscription a = subscription;
            if (a != null && cancelOnReplace) {
                a.cancel();
            }
            subscription = s;
            // r is read inside the serialized section but requested from s only after leaving it,
            // so the new source starts with all the demand still owed.
            long r = requested;
            if (decrementAndGet() != 0) {
                drainLoop();
            }
            if (r != 0L) {
                s.request(r);
            }
            return;
        }
        // Contended path: park s for drainLoop; a subscription parked earlier and not yet picked
        // up is replaced, and cancelled when cancelOnReplace is set.
        org.reactivestreams.Subscription a = nextSubscription.getAndSet(s);
        if (a != null && cancelOnReplace) {
            a.cancel();
        }
        drain();
    }

    @Override
    public final void request(long n) {
        if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(n)) {
            if (unbounded) {
                return;
            }
            if (get() == 0 && compareAndSet(0, 1)) {
                long ra = requested;
                if (ra != Long.MAX_VALUE) {
                    ra = io.reactivex.rxjava3.internal.util.BackpressureHelper.addCap(ra, n);
                    requested = ra;
                    // After demand saturates, unbounded lets request and produced return early
                    // without touching the counter.
                    if (ra == Long.MAX_VALUE) {
                        unbounded = true;
                    }
                }
                org.reactivestreams.Subscription a = subscription;

                if (decrementAndGet() != 0) {
                    drainLoop();
                }

                if (a != null) {
                    a.request(n);
                }

                return;
            }
            io.reactivex.rxjava3.internal.util.BackpressureHelper.add(pendingRequests, n);

            drain();
        }
    }
}
