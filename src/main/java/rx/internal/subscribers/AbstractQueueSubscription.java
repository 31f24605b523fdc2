/*
 * Delivers at most one value to a single downstream subscriber, either on demand or through async
 * queue fusion. State lives in the inherited int. emit and request race to move it toward 3, and
 * whichever finds the other half already set calls onNext and then onComplete. requestFusion
 * switches to the fused states, where emit parks the value for poll. cancel and clear overwrite
 * the state so later emit and request stop.
 */
package rx.internal.subscribers;

/**
 * States: 0 no request and no value, 1 value without request, 2 request without value,
 * 3 request and value, 4 cancelled, 8 fused and empty, 16 fused with a value, 32 fused and consumed.
 */
public abstract class AbstractQueueSubscription extends io.reactivex.rxjava3.internal.subscriptions.BasicIntQueueSubscription<Object> {

    public final org.reactivestreams.Subscriber downstream;
    public Object value;

    public AbstractQueueSubscription(org.reactivestreams.Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public void cancel() {

        set(4);
        value = null;
    }

    @Override
    public final void clear() {
        lazySet(32);
        value = null;
    }

    /**
     * Example: with no request yet (state 0) the value is stored and the state becomes 1, leaving
     * delivery to request; after a request (state 2) emit moves to 3 and delivers at once.
     */
    public final void emit(Object value) {
        int state = get();
        for (; ; ) {
            if (state == 8) {
                // an async fusion setup is awaiting for this value
                this.value = value;
                lazySet(16);
                org.reactivestreams.Subscriber downstream = this.downstream;
                downstream.onNext(value);
                if (get() != 4) {
                    downstream.onComplete();
                }
                break;
            }

            // Any state other than 0 or 2 means a value was already taken, or the subscription was
            // cancelled, cleared or fused, so the new value is dropped.
            if ((state & ~2) != 0) {
                break;
            }

            if (state == 2) {
                lazySet(3);
                org.reactivestreams.Subscriber downstream = this.downstream;

                downstream.onNext(value);

                if (get() != 4) {
                    downstream.onComplete();
                }
                break;
            }

            this.value = value;
            if (compareAndSet(0, 1)) {
                break;
            }

            state = get();
            if (state == 4) {
                this.value = null;
                break;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final int requestFusion(int mode) {
        if ((mode & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

    @Override
    public final void request(long n) {
        if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(n)) {
            for (; ; ) {
                int state = get();
                // already requested, cancelled or fused
                if ((state & ~(1)) != 0) {
                    break;
                }

                if (state == 1) {
                    if (compareAndSet(1, 3)) {
                        Object v = value;
                        if (v != null) {
                            value = null;
                            org.reactivestreams.Subscriber downstream = this.downstream;
                            downstream.onNext(v);
                            if (get() != 4) {
                                downstream.onComplete();
                            }
                        }

                        break;
                    }
                    break;
                }
                if (compareAndSet(0, 2)) {
                    break;
                }
            }
        }
    }

    @Override
    public final Object poll() {
        // Only state 16 yields a value; moving to 32 makes a second poll return null and isEmpty
        // report true.
        if (get() == 16) {
            lazySet(32);
            Object o = value;
            value = null;
            return o;
        }
        return null;
    }
}
