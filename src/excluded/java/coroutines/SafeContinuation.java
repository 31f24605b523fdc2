/*
 * Continuation wrapper that lets its delegate be resumed at most once, with a hand-off that holds
 * up under concurrent calls. The volatile result field acts as a state marker changed only by
 * compare-and-set through resultUpdater; resumeWith reads it and either stores the value, forwards
 * it to the delegate, or throws. Context and caller frame both come from the delegate.
 */
package coroutines;

import intrinsics.CoroutineIntrinsics;
import intrinsics.CoroutineSingletons;

import frames.CoroutineStackFrame;

import runtime.DefaultConstructorMarker;
import runtime.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The field name string must match the result field below, or the updater cannot be created.
     */
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation delegate;
    private volatile Object result;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public SafeContinuation(Continuation delegate2, Object result) {
        Intrinsics.checkNotNullParameter(delegate2, "delegate");
        this.delegate = delegate2;
        this.result = result;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public void resumeWith(Object result2) {
        // Loops so that a compare-and-set lost to another thread is retried against the new state.
        while (true) {
            Object it = this.result;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
            if (it == coroutineSingletons) {
                // Undecided: the value is only stored in the field here, not passed to the
                // delegate.
                if (resultUpdater.compareAndSet(this, coroutineSingletons,
                        result2)) {
                    return;
                }
            } else if (it == CoroutineIntrinsics.getCoroutineSuspended()) {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.RESUMED;
                // Suspended: the state moves to RESUMED before the delegate runs, so any later
                // call falls into the exception branch.
                if (resultUpdater.compareAndSet(this, CoroutineIntrinsics.getCoroutineSuspended(),
                        coroutineSingletons2)) {
                    this.delegate.resumeWith(result2);
                    return;
                }
            } else {
                throw new IllegalStateException("Already resumed");
            }
        }
    }

    @Override
    public String toString() {
        return "SafeContinuation for " + this.delegate;
    }
}
