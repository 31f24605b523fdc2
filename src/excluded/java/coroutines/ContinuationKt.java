/*
 * Builds and starts coroutines from a two-argument suspend function form that takes a receiver
 * value and a completion continuation.
 */
package coroutines;

import core.Result;
import core.Unit;

import intrinsics.CoroutineIntrinsics;
import intrinsics.Coroutines;

import functions.CheckedChangeListener;

import runtime.Intrinsics;

public abstract class ContinuationKt {
    public static final <T> Continuation<T> createCoroutine(CheckedChangeListener<? super T, ? super Continuation<? super T>, ? extends Object> checkedChangeListener, T t, Continuation<? super T> continuation) {
        Intrinsics.checkNotNullParameter(checkedChangeListener, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // The SafeContinuation starts in the suspended state, so its first resumeWith goes
        // straight on to the intercepted coroutine and a second one throws Already resumed.
        return new SafeContinuation(Coroutines.intercepted(Coroutines.createUnintercepted(checkedChangeListener, t, continuation)), CoroutineIntrinsics.getCoroutineSuspended());
    }

    public static final <T> void startCoroutine(CheckedChangeListener<? super T, ? super Continuation<? super T>, ? extends Object> checkedChangeListener, T t, Continuation<? super T> continuation) {
        Intrinsics.checkNotNullParameter(checkedChangeListener, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Starts at once by resuming with Unit wrapped as a Result, with no SafeContinuation in
        // between.
        Coroutines.intercepted(Coroutines.createUnintercepted(checkedChangeListener, t, continuation)).resumeWith(Result.constructorImpl(Unit.INSTANCE));
    }
}
